package com.melvetro.personal.personalcenter.ui;

/**
 * Delayed task that stops the school list's load-more footer, reaching the activity through the
 * posting listener.
 */
class SchoolSearchStopLoadRunnable implements Runnable {
	
	final SchoolSearchLoadMoreListener listener;
	
	SchoolSearchStopLoadRunnable(SchoolSearchLoadMoreListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}
}
