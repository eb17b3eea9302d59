/*
 * Routes the list's pull gestures to SignRecordJobAC. When load-more is already off, it only stops
 * the footer after 500 ms on the calling thread's looper.
 */
package com.melvetro.personal.qrcode.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class XListRefreshListener implements XListViewListener {

	final SignRecordJobAC activity;

	XListRefreshListener(SignRecordJobAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		if (activity.canLoadMore) {
			activity.onLoadMore();
		} else {
			new Handler().postDelayed(new StopLoadMoreRunnable(this), 500);
		}
	}

	@Override
	public void onRefresh() {
		activity.onRefresh();
	}

}
