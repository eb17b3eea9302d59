/*
 * Connects XListView gestures to PartnerAcceptedAC. A refresh calls refreshList. A load-more calls
 * loadMore while hasMore is set, and otherwise stops the indicator 500 ms later.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class PartnerAcceptedXListListener implements XListViewListener {

	final PartnerAcceptedAC activity;
	
	PartnerAcceptedXListListener(PartnerAcceptedAC activity) {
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
			new Handler().postDelayed(new PartnerAcceptedLoadDelayTask(this), 500);
		}
	}

}
