/*
 * Routes XListView pull gestures to MyRecommendAC: a pull-down refreshes, and a pull-up loads the
 * next page while hasMore is set.
 */
package com.melvetro.personal.my.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class MyRecommendLoadListener implements XListViewListener {
	final MyRecommendAC activity;

	MyRecommendLoadListener(MyRecommendAC activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.refresh();
	}

	@Override
	public void onLoadMore() {
		if (this.activity.hasMore) {
			this.activity.loadMore();
		} else {
			// With nothing more to load, the footer is still stopped 500 ms later by
			// MyRecommendLoadMoreDelayTask.
			new Handler().postDelayed(new MyRecommendLoadMoreDelayTask(this), 500L);
		}
	}
}
