/*
 * Stops the load-more indicator on the collect-company list and sets the footer hint to false, as
 * a posted task.
 */
package com.melvetro.personal.my.ui;

class MyCollectCompanyRefreshRunnable implements Runnable {
	
	final MyCollectCompanyAC activity;
	
	MyCollectCompanyRefreshRunnable (MyCollectCompanyAC activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFooterHint(false, activity.listView);
	}
}
