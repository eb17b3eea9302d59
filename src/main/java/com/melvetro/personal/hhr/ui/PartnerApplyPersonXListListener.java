/*
 * Connects XListView gestures to PartnerApplyPersonAC. A refresh calls refreshList. A load-more
 * calls loadMore while hasMore is set, and otherwise posts PartnerApplyPersonLoadDelayTask to stop
 * the indicator 500 ms later.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class PartnerApplyPersonXListListener implements XListViewListener {

	final PartnerApplyPersonAC activity;
	
	PartnerApplyPersonXListListener(PartnerApplyPersonAC activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshList();
	}
	
	@Override
	public void onLoadMore() {
		if(activity.hasMore){
			activity.loadMore();
		}else{
			new Handler().postDelayed(new PartnerApplyPersonLoadDelayTask(this), 500);
		}
	}

}
