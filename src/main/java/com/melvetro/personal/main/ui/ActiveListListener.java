/*
 * Passes the list's pull-to-refresh and load-more gestures on to ActiveAC. Load-more reaches the
 * activity only while its hasMore flag is true.
 */
package com.melvetro.personal.main.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

/**
 * 列表刷新监听
 *
 */
class ActiveListListener implements XListViewListener {

	final ActiveAC activity;
	
	ActiveListListener(ActiveAC activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshList();
	}

	@Override
	public void onLoadMore() {
		// When hasMore is false, nothing is loaded; a DeferredRefreshRunnable is posted to run
		// half a second later instead.
		if (activity.hasMore) {
			activity.loadMore();
		} else {
			// 没有更多内容，停止加载更多
			new Handler().postDelayed(new DeferredRefreshRunnable(this), 500);
		}
	}

}
