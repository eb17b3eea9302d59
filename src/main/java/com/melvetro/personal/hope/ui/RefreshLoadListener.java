/*
 * Forwards list gestures to the repayment activity: refresh calls refreshBilling; load-more calls
 * loadMore while hasMore is set, and otherwise posts StopLoadMoreTask 500 ms later to call
 * stopLoadMore.
 */
package com.melvetro.personal.hope.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class RefreshLoadListener implements XListViewListener {
	final MyRepaymentAC activity;
	RefreshLoadListener(MyRepaymentAC activity){
		this.activity = activity;
	}
	@Override
	public void onLoadMore() {
		if (this.activity.hasMore) {
			this.activity.loadMore();
		} else {
			new Handler().postDelayed(new StopLoadMoreTask(this), 500);
		}
	}
	@Override
	public void onRefresh() {
		this.activity.refreshBilling();
	}
}
