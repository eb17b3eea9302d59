/*
 * Passes XListView gestures to MySincerityDetailAC: pull-to-refresh calls refresh, and load-more
 * calls loadMore only while hasMore is set.
 */
package com.melvetro.personal.my.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class SincerityDetailLoadListener implements XListViewListener {

	final MySincerityDetailAC activity;
	
	SincerityDetailLoadListener(MySincerityDetailAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}

	@Override
	public void onLoadMore() {
		if(activity.hasMore) { //有更多数据，直接请求加载
			activity.loadMore();
		}
		else { //无更多数据，延迟停止加载
			// With nothing more to load, the footer stops after 500 ms through
			// SincerityDetailLoadMoreTask; the no-argument Handler posts to the calling thread's
			// looper.
			new Handler().postDelayed(new SincerityDetailLoadMoreTask(this), 500);
		}
	}

}
