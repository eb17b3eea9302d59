/*
 * Listens to the advice pull list. A pull to refresh calls reload only when no refresh is already
 * running, and load more does nothing.
 */
package com.melvetro.personal.set.ui;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class MyAdviceListRefreshListener implements XListViewListener {

	final MyAdviceListAC activity;

	MyAdviceListRefreshListener(MyAdviceListAC myAdviceListAC) {
		super();
		this.activity = myAdviceListAC;
	}

	@Override
	public void onRefresh() {
		if(!activity.isRefreshing) {
			activity.reload();
		}

	}

	@Override
	public void onLoadMore() {
	}
}
