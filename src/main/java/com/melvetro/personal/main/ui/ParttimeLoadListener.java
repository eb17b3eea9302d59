/*
 * Connects the XListView pull gestures to MyFindParttimeAC. Refresh always calls the activity's
 * onRefresh, while load more calls onLoadMore only while hasMore is true.
 */
package com.melvetro.personal.main.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

/**
 * @说明:兼职列表上拉下拉加载监听类
 * @类名:ParttimeLoadListener
 * @包名:com.melvetro.personal.main.ui
 */
class ParttimeLoadListener implements XListViewListener {
	// 宿主Activity
	final MyFindParttimeAC activity;

	/**
	 * @构造函数:ParttimeLoadListener
	 * @param djust
	 */
	ParttimeLoadListener(MyFindParttimeAC djust) {
		super();
		this.activity = djust;
	}

	/**
	 * 加载更多操作
	 * 没有更多数据时延时停止加载
	 */
	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.onLoadMore();
		} else {
			// With no more pages, the footer is stopped after 500 ms through LoadMoreStopTask
			// rather than at once.
			new Handler().postDelayed(new LoadMoreStopTask(this), 500);
		}
	}

	/**
	 * 刷新，重新请求数据
	 */
	@Override
	public void onRefresh() {
		activity.onRefresh();
	}

}
