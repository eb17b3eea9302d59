/*
 * Delayed action that stops the T coin list's load-more footer, reached through the listener that
 * posted it.
 */
package com.melvetro.personal.my.ui;

class TCoinLoadMoreTask implements Runnable {

	final TCoinLoadListener listener;
	
	TCoinLoadMoreTask(TCoinLoadListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore(); //通知停止加载
	}
	
}
