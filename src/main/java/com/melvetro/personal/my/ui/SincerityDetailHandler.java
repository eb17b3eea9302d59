/*
 * Handles the results of loading sincerity detail pages for MySincerityDetailAC. Message what 0
 * carries a map with the page list and the total count; what 1 carries a map with an error text.
 * The activity's initialLoad, refreshing and loadingMore flags, checked in that order, decide how
 * the paging fields and records change. After either outcome the same flags decide how the list's
 * pull states are reset, and then the flags are cleared.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.SincerityMoney;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class SincerityDetailHandler extends DialogDismissHandler {

	final MySincerityDetailAC activity;
	
	SincerityDetailHandler(MySincerityDetailAC activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// The base handler runs first for every message, whatever its what value.
		super.handleMessage(msg);
		
		HashMap<String, Object> dataMap = (HashMap<String, Object>)msg.obj;
		String msgText;
		
		switch(msg.what) {
		case 0: { //获取诚意详情成功
			ArrayList<SincerityMoney> details = (ArrayList<SincerityMoney>)dataMap.get("sincerityList");
			String allCount = (String)dataMap.get("count");
			// Parsed before the page is examined because the empty branch below tests total; a
			// missing or non-numeric count throws NumberFormatException.
			activity.total = Integer.parseInt(allCount);
			
			if(details != null && details.size() > 0) { //服务器返回信息成功获取，更新界面视图
				activity.tipsTv.setVisibility(View.GONE);
				
				// Initial load and refresh both restart paging at page 1 and offset 0. Refresh
				// also clears records, so the addAll below replaces the list rather than appending
				// to it.
				if(activity.initialLoad) {
					activity.currentPage = 1;
					activity.offset = 0; //下一次起始位置
					activity.loadedCount = details.size()-1; //已加载总量
					
					if(activity.listView.isShown() == false) {
						activity.listView.setVisibility(View.VISIBLE);
					}
				}
				else if(activity.refreshing) {
					activity.currentPage = 1;
					activity.offset = 0; //下一次起始位置
					activity.loadedCount = details.size()-1; //已加载总量
					activity.records.clear();
				}
				else if(activity.loadingMore) {
					// Each load-more moves offset by a fixed 10, so two load-mores after a fresh
					// load leave currentPage at 3 and offset at 20.
					activity.currentPage += 1;
					activity.offset += 10; //下一次起始位置
					activity.loadedCount += details.size(); //已加载总量
				}
				
				activity.records.addAll(details);
				
				// The layout animation is installed only when the list was rebuilt, not when a
				// page is appended.
				if(activity.initialLoad || activity.refreshing) {
					LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
					activity.listView.setLayoutAnimation(lac);
				}
				activity.adapter.notifyDataSetChanged();
			}
			else {
				// An empty page shows the empty tip only when total is 0 or less; otherwise the
				// rows already shown stay.
				if(!(activity.total > 0)) {
					activity.tipsTv.setText(R.string.no_match_sincerity_details);
					activity.tipsTv.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
			}
			break;
		}
		case 1: {
			// Failure leaves records and paging untouched and shows the server's resultDec text.
			msgText = (String)dataMap.get("resultDec");
			Toast.makeText(activity, msgText, Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
		
		// Runs after success and failure alike. On the first load, loadLayout is hidden only if
		// the tip is not showing, so an empty-state tip stays visible.
		if(activity.initialLoad) { //初次加载
			activity.loadingLayout.setVisibility(View.GONE);
			if(!activity.tipsTv.isShown()) {
				activity.loadLayout.setVisibility(View.GONE);
			}
			
			activity.initialLoad = false;
			// hasMore is reset to true here and after a refresh; this handler never sets it false.
			activity.hasMore = true;
			activity.setFootHint(true, activity.listView); //显示"没有更多数据"提示
			activity.listView.setPullLoadEnable(true); //开启加载数据功能
			activity.listView.setPullRefreshEnable(true); //开启下拉刷新
		}
		else if(activity.refreshing) { //刷新数据
			activity.hasMore = true;
			activity.setFootHint(true, activity.listView);
			activity.listView.stopRefresh(); //停止刷新
			activity.listView.setPullLoadEnable(true); //打开加载更多功能
			activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm")); //更新最近一次刷新时间的显示
		}
		else if(activity.loadingMore) { //加载更多数据
			activity.listView.stopLoadMore(); //通知停止加载
			activity.listView.setPullRefreshEnable(true);
		}
		
		// Cleared only after the branches above so they can still tell which load just ended;
		// initialLoad is cleared inside its own branch.
		activity.refreshing = false;
		activity.loadingMore = false;
		activity.loadTask = null;
	}
	
}
