/*
 * Answers pull-up on the coupon list: if CouponAC has more, it loads the next page, and otherwise
 * CouponStopLoadTask ends the pull-up after 500 ms. Pull-down refresh does nothing.
 */
package com.melvetro.personal.hope.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

/**
 * 上滑加载的监听器
 * 
 *
 */
class CouponLoadListener implements XListViewListener {

	final CouponAC activity;

	CouponLoadListener(CouponAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.loadMore();
		} else {
			new Handler().postDelayed(new CouponStopLoadTask(this), 500);
		}
	}

}
