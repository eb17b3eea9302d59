/*
 * Posted when there is nothing more to load; it ends the load-more state on FindAC's list.
 */
package com.melvetro.personal.main.ui;

class FindStopLoadMoreTask implements Runnable {

	final FindListListener listener;
	
	FindStopLoadMoreTask(FindListListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.activeListView.stopLoadMore();
	}
	
}
