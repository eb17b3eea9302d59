package com.melvetro.personal.personalcenter.ui;

/**
 * Stops the school list's load-more animation and sets its footer hint through setFooterHint with
 * false.
 */
class SchoolSearchRefreshRunnable implements Runnable {
	
	final EditSchoolSearchAc activity;
	
	SchoolSearchRefreshRunnable(EditSchoolSearchAc activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFooterHint(false, activity.listView);
	}
}
