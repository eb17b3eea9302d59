/*
 * Ends the job list's load-more state, reaching the list through the listener's page.
 */
package com.melvetro.personal.main.ui;

class DelayedStopLoadRunnable implements Runnable {
	final JobListRefreshListener listener;

	DelayedStopLoadRunnable(JobListRefreshListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.page.jobListView.stopLoadMore();
	}

}
