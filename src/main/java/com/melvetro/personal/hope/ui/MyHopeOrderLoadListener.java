/*
 * Answers the order list's gestures: pull-down calls refresh, and pull-up loads the next page
 * while MyHopeOrderAC has more. Otherwise MyHopeOrderLoadTask ends the pull-up after 500 ms.
 */
package com.melvetro.personal.hope.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

/**
 * 下拉刷新或者上滑加载的监听器
 * 
 *
 */
class MyHopeOrderLoadListener implements XListViewListener {

	final MyHopeOrderAC activity;
	
	MyHopeOrderLoadListener(MyHopeOrderAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.refresh();
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.loadMore();
		} else {
			new Handler().postDelayed(new MyHopeOrderLoadTask(this), 500);
		}
	}
}
