/*
 * Passes XListView gestures to MyTcoinDetailAC: load-more calls loadMore while hasMore is set, and
 * otherwise stops the footer after 500 ms.
 */
package com.melvetro.personal.my.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class TCoinLoadListener implements XListViewListener {

	final MyTcoinDetailAC activity;
	
	TCoinLoadListener(MyTcoinDetailAC activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Left empty; TCoinHandler keeps pull-to-refresh disabled on this list.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if(activity.hasMore) { //有更多数据，直接请求加载
			activity.loadMore();
		}
		else { //无更多数据，延迟停止加载
			new Handler().postDelayed(new TCoinLoadMoreTask(this), 500);
		}
	}

}
