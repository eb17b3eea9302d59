package com.melvetro.personal.main.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

/**
 * Connects the comment list's pull gestures to TrainCommentAC: a pull to refresh reloads the list,
 * and a load-more fetches the next page only while hasMore is true.
 */
class LoadListener implements XListViewListener {
	final TrainCommentAC activity;
	
	LoadListener(TrainCommentAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.refreshComments();
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.loadMore();
		} else {
			// 没有更多数据时延迟结束加载
			new Handler().postDelayed(new DelayedLoadRunnable(this), 500);
		}
	}
}
