/*
 * Applies a report train list load result. What 0 carries rows and a count string, and what 1
 * carries an error text. Unlike the other list handlers, it reads that text under the message key.
 * Both paths then close out the load: the first load hides the loading views and enables pull
 * refresh, and a refresh stops the header and stamps the time before the flags and loadTask reset.
 */
package com.melvetro.personal.set.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.set.model.ReportModel;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class MyReportTrainListHandler extends DialogDismissHandler{
	final MyReportTrainListAC activity;

	MyReportTrainListHandler(MyReportTrainListAC myReportTrainListAC) {
		super();
		this.activity = myReportTrainListAC;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        // A non-HashMap msg.obj throws here.
        HashMap<String, Object> item = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
		case 0:
			ArrayList<ReportModel> tempList = (ArrayList<ReportModel>)item.get("reportList");
			// The count string must parse as an int, or this throws before the rows change.
			activity.pageIndex = Integer.parseInt((String)item.get("count"));
			if(tempList != null && tempList.size() > 0) {
				activity.loadTipText.setVisibility(View.GONE);
		        // Rows are replaced only on a refresh after the first load.
		        if(!activity.isFirstLoad && activity.isRefreshing) {
		        	activity.reportList.clear();
		        }
		        
		        activity.reportList.addAll(tempList);
		        
		        activity.adapter.notifyDataSetChanged();
			} else {
		        // When the page is empty and the count is 0 or below, the no-data tip is shown
		        // instead of the list.
		        if(activity.pageIndex <= 0) {
		        	activity.loadTipText.setText(R.string.no_report_datas);
			        activity.loadTipText.setVisibility(View.VISIBLE);
			        activity.listView.setVisibility(View.GONE);
		        }
			}
		break;
		case 1:
			// The error text is read under message rather than resultDec.
			String resultDesc = (String) item.get("message");
			Toast.makeText(activity, resultDesc, Toast.LENGTH_SHORT).show();
		break;
		default:
		break;
		}
	
       	if(activity.isFirstLoad) {
       		activity.loadingLayout.setVisibility(View.GONE);
       		if(!activity.loadTipText.isShown()) {
           		activity.loadLayout.setVisibility(View.GONE);
       		}
       		activity.isFirstLoad = false;
       		activity.listView.setPullRefreshEnable(true);
       	} else if(activity.isRefreshing) {
	        activity.listView.stopRefresh();
	        activity.listView.setPullLoadEnable(false);
    		activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
       	}
		
		activity.isRefreshing = false;
		activity.isLoadingMore = false;
		activity.loadTask = null;
	}
}
