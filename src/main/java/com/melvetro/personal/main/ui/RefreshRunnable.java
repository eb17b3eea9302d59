/*
 * Stops the comment list's load-more indicator and switches its footer text through
 * setFooterText(false, ...).
 */
package com.melvetro.personal.main.ui;

class RefreshRunnable implements Runnable {
	
	final TrainCommentAC activity;
	
	RefreshRunnable(TrainCommentAC activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFooterText(false, activity.listView);
	}
	
}
