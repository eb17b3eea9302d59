/*
 * Connects XListView gestures to PartnerListAC. A refresh calls refreshList. A load-more calls
 * loadMore while hasMore is set, and otherwise posts a DelayedRefreshRunnable after 500 ms.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class PartnerListXListListener implements XListViewListener {

	final PartnerListAC activity;
	
	PartnerListXListListener(PartnerListAC activity) {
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
			new Handler().postDelayed(new DelayedRefreshRunnable(this), 500);
		}
	}

}
