/*
 * Passes list gestures on to FindAC. Load-more reaches the activity only while hasMore is true;
 * otherwise FindStopLoadMoreTask ends the footer half a second later.
 */
package com.melvetro.personal.main.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class FindListListener implements XListViewListener {
	
	final FindAC activity;
	
	FindListListener(FindAC activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.onLoadMore();
		} else {
			new Handler().postDelayed(new FindStopLoadMoreTask(this), 500);
		}
	}

	@Override
	public void onRefresh() {
		activity.onRefresh();
	}

}
