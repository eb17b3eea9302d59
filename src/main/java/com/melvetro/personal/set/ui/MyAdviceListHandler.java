/*
 * Applies an advice-list load result to the activity's list screen. A message with what 0 carries
 * a map holding the rows and a count string, and what 1 carries an error text that is shown as a
 * toast. Any message then ends the load: the first load hides the loading views and turns on pull
 * refresh, while a refresh stops the header and stamps the time.
 */
package com.melvetro.personal.set.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.set.model.AdviceModel;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class MyAdviceListHandler extends DialogDismissHandler{
	final MyAdviceListAC activity ;

	MyAdviceListHandler(MyAdviceListAC myAdviceListAC) {
		this.activity = myAdviceListAC;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        // msg.obj has to be a HashMap, or this cast throws before anything else runs.
        HashMap<String, Object> item = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
		case 0:
			ArrayList<AdviceModel> tempList = (ArrayList<AdviceModel>)item.get("adviceList");
			// count is parsed from a String, so a missing or non-numeric value throws here before
			// the list changes.
			activity.pageIndex = Integer.parseInt((String)item.get("count"));
			if(tempList != null && tempList.size() > 0) {
				activity.loadTipText.setVisibility(View.GONE);
		        // Old rows are dropped only on a refresh after the first load. The first load
		        // starts from an empty list.
		        if(!activity.isFirstLoad && activity.isRefreshing) {
		        	activity.adviceList.clear();
		        }
		        
		        activity.adviceList.addAll(tempList);
		        
    	        // The entry animation is set only for a first load or a refresh, so newly loaded
    	        // rows animate in.
    	        if(activity.isFirstLoad || activity.isRefreshing) {
    				LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
    				activity.listView.setLayoutAnimation(lac);
    	        }
		        activity.adapter.notifyDataSetChanged();
			} else {
		        // With an empty page and a count of 0 or less, the empty tip takes the list's
		        // place. With a positive count, the current rows stay.
		        if(activity.pageIndex <= 0) {
		        	activity.loadTipText.setText(R.string.no_advice_datas);
			        activity.loadTipText.setVisibility(View.VISIBLE);
			        activity.listView.setVisibility(View.GONE);
		        }
			}
		break;
		case 1:
			String resultDesc = (String) item.get("resultDec");
			Toast.makeText(activity, resultDesc, Toast.LENGTH_SHORT).show();
		break;
		default:
		break;
		}
	
       	if(activity.isFirstLoad) {
       		activity.loadingLayout.setVisibility(View.GONE);
       		// loadLayout stays visible only while the empty tip is on screen.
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
		
		// These resets run for every what value, including unknown ones, so a later reload is
		// never blocked.
		activity.isRefreshing = false;
		activity.isLoadingMore = false;
		activity.loadTask = null;
	}
}
