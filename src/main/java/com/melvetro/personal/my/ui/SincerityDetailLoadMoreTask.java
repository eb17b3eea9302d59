/*
 * Delayed action that ends the load-more footer on the activity's list, reached through the
 * listener that posted it.
 */
package com.melvetro.personal.my.ui;

class SincerityDetailLoadMoreTask implements Runnable {

	final SincerityDetailLoadListener listener;
	
	SincerityDetailLoadMoreTask(SincerityDetailLoadListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore(); //通知停止加载
	}
	
}
