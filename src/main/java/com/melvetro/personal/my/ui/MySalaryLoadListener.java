/*
 * Routes XListView pull gestures to MySalaryAC: a pull-down refreshes, and a pull-up loads more
 * while hasMore holds, otherwise the footer is stopped after 500 ms.
 */
package com.melvetro.personal.my.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class MySalaryLoadListener implements XListViewListener {
	final MySalaryAC activity;

	MySalaryLoadListener(MySalaryAC activity) {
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
			new Handler().postDelayed(new MySalaryLoadMoreDelayTask(this), 500L);
		}
	}
}
