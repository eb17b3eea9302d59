/*
 * Delayed action that ends the list's load-more state and leaves the footer hint unchanged.
 */
package com.melvetro.personal.qrcode.ui;

class StopLoadMoreRunnable implements Runnable {
	final XListRefreshListener listener;

	 StopLoadMoreRunnable(XListRefreshListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}
	
}
