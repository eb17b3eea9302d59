/*
 * Applies one page of job-search results to the SearchJobV28AC screen. Message code 0 carries a
 * jobV28List and a count string, and code 1 carries an error text shown as a toast. The active
 * mode decides how the paging indexes and the job list change, and then how the pull-to-refresh
 * list is re-enabled. The modes are firstLoad, refreshing and loadingMore, checked in that order.
 * Every message, the error case included, ends by clearing refreshing, loadingMore and loadTask.
 */
package com.melvetro.personal.search.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class JobSearchHandler extends DialogDismissHandler {
	
	final SearchJobV28AC jobSearchActivity;
	
	JobSearchHandler(SearchJobV28AC activity) {
		this.jobSearchActivity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch(msg.what) {
		case 0:
			ArrayList jobV28List = (ArrayList) data.get("jobV28List");
			// totalCount is set before the list check, so an empty page with a positive total
			// changes neither the list nor the tip.
			jobSearchActivity.totalCount = Integer.parseInt((String) data.get("count"));
			
			if(jobV28List != null && jobV28List.size() > 0){
				jobSearchActivity.loadTipText.setVisibility(View.GONE);
				//第一次加载时重置分页并显示列表
				if(jobSearchActivity.firstLoad){
					jobSearchActivity.currentPage = 1;
					jobSearchActivity.startIndex = 0;
					// endIndex is the last loaded position: a first page of 10 items gives
					// startIndex 0 and endIndex 9.
					jobSearchActivity.endIndex = jobV28List.size()-1;
					if(jobSearchActivity.listView.getVisibility() != View.VISIBLE){
						jobSearchActivity.listView.setVisibility(View.VISIBLE);
					}
				}else if(jobSearchActivity.refreshing){
					jobSearchActivity.currentPage = 1;
					jobSearchActivity.startIndex = 0;
					jobSearchActivity.endIndex = jobV28List.size()-1;
					// The old rows are cleared before the new page is appended below, so after a
					// refresh the list holds only page one.
					jobSearchActivity.jobList.clear();
				}else if(jobSearchActivity.loadingMore){
					jobSearchActivity.currentPage++;
					// startIndex moves by a fixed 10 while endIndex moves by the real page size:
					// after pages of 10 and 7 items, startIndex is 10 and endIndex is 16.
					jobSearchActivity.startIndex += 10;
					jobSearchActivity.endIndex += jobV28List.size();
				}
				jobSearchActivity.jobList.addAll(jobV28List);
				jobSearchActivity.adapter.notifyDataSetChanged();
			}else if(jobSearchActivity.totalCount <= 0){
				jobSearchActivity.loadTipText.setText(R.string.no_match_condition_jobs);
				jobSearchActivity.loadTipText.setVisibility(View.VISIBLE);
				jobSearchActivity.listView.setVisibility(View.GONE);
			}
			break;
		case 1:
			String errMsg = (String)data.get("message");
			Toast.makeText(jobSearchActivity, errMsg, Toast.LENGTH_SHORT).show();
			break;
		}
		
		// After a first load the spinner is hidden, and so is its container unless the tip is
		// showing. Both pull directions are then enabled, and firstLoad is cleared so later
		// messages take the refresh or load-more branches.
		if(jobSearchActivity.firstLoad){
			jobSearchActivity.loadingLayout.setVisibility(View.GONE);
			//提示文字未显示时隐藏加载布局
			if(!jobSearchActivity.loadTipText.isShown()){
				jobSearchActivity.loadLayout.setVisibility(View.GONE);
			}
			jobSearchActivity.firstLoad = false;
			jobSearchActivity.hasMore = true;
			jobSearchActivity.setFooterText(true, jobSearchActivity.listView);
			jobSearchActivity.listView.setPullLoadEnable(true);
			jobSearchActivity.listView.setPullRefreshEnable(true);
		}else if(jobSearchActivity.refreshing){
			jobSearchActivity.hasMore = true;
			jobSearchActivity.setFooterText(true, jobSearchActivity.listView);
			// Ends the pull-down animation, re-enables load-more and stamps the refresh time as
			// month, day, hour and minute.
			jobSearchActivity.listView.stopRefresh();
			jobSearchActivity.listView.setPullLoadEnable(true);
			jobSearchActivity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
		}else if(jobSearchActivity.loadingMore){
			// Load-more ends the footer's loading state and re-enables pull-to-refresh; hasMore is
			// not changed here.
			jobSearchActivity.listView.stopLoadMore();
			jobSearchActivity.listView.setPullRefreshEnable(true);
		}
		jobSearchActivity.refreshing = false;
		jobSearchActivity.loadingMore = false;
		jobSearchActivity.loadTask = null;
	}
}
