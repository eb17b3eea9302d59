/*
 * Ends the job list's load-more state and switches the footer hint to the no-more-data text.
 */
package com.melvetro.personal.main.ui;

class StopRefreshRunnable2 implements Runnable {
	final MainPageFragment page;

	StopRefreshRunnable2(MainPageFragment page) {
		this.page = page;
	}

	public void run() {
		page.jobListView.stopLoadMore();
		page.setFooterHint(false, page.jobListView);
	}

}
