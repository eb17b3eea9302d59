/*
 * Ends load-more on FindAC's list and turns its footer hint off.
 */
package com.melvetro.personal.main.ui;

class FindStopRefreshTask implements Runnable {
	
	final FindAC activity;
	
	FindStopRefreshTask(FindAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.activeListView.stopLoadMore();
		activity.setFooterHint(false, activity.activeListView);
	}
	
}
