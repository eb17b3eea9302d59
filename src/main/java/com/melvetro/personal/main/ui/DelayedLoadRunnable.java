/*
 * Ends the comment list's load-more indicator when LoadListener has no more pages to fetch.
 */
package com.melvetro.personal.main.ui;

class DelayedLoadRunnable implements Runnable {
	final LoadListener listener;
	
	DelayedLoadRunnable(LoadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}
	
}
