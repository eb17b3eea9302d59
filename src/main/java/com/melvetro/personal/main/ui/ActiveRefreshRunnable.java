/*
 * Stops the refresh on an ActiveAC list view, then calls setFooterText with false for that same
 * list.
 */
package com.melvetro.personal.main.ui;

class ActiveRefreshRunnable implements Runnable {

	final ActiveAC activity;
	
	ActiveRefreshRunnable(ActiveAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.listView.stopRefresh();
		activity.setFooterText(false, activity.listView);
	}
}
