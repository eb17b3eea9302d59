/*
 * Handles pull gestures on the resume list. Refresh reloads the list. Load-more fetches the next
 * page only while hasMore is set; otherwise LoadMoreRunnable stops the spinner after 500 ms.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class ResumeListLoadListener implements XListViewListener {

	final ResumeManagerAC activity;

	ResumeListLoadListener(ResumeManagerAC activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshList();
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.loadMore();
		} else {
			Handler handler = new android.os.Handler();
			handler.postDelayed(new LoadMoreRunnable(this), 500);
		}
	}

}
