/*
 * Runnable that stops the activity's load-more indicator, then calls setFooterText with false for
 * its list view.
 */
package com.melvetro.personal.hhr.ui;

class PartnerAcceptedRefreshTask implements Runnable {

	final PartnerAcceptedAC activity;
	
	PartnerAcceptedRefreshTask(PartnerAcceptedAC activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFooterText(false,activity.listView);
	}

}
