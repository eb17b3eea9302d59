package com.melvetro.personal.search.ui;

/**
 * Runs 500 ms after loadMore finds no further page. It stops the load indicator and switches the
 * footer to the no-more-data text.
 */
class RefreshDelayRunnable implements Runnable {
	/** this activity**/
	final SearchJobV28AC activity;
	
	RefreshDelayRunnable(SearchJobV28AC activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFooterText(false, activity.listView);
	}
}
