package com.melvetro.personal.my.ui;

import com.melvetro.personal.customview.xlistview.XListViewListener;

/**
 * Pull-to-refresh and load-more of MyJobV28AC (loadMore itself stops the footer when nothing is left).
 */
class MyJobListLoadListener implements XListViewListener {

	final MyJobV28AC activity;

	MyJobListLoadListener(MyJobV28AC activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}

	@Override
	public void onLoadMore() {
		activity.loadMore();
	}
}
