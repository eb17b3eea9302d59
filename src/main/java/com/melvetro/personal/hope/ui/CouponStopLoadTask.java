/*
 * Ends the coupon list's pending pull-up load, reaching the list through the listener's activity.
 */
package com.melvetro.personal.hope.ui;

/**
 * 停止上滑加载的任务
 * 
 *
 */
class CouponStopLoadTask implements Runnable {
	
	final CouponLoadListener listener;
	
	CouponStopLoadTask(CouponLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}
}
