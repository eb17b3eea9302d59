/*
 * Ends a load-more on the resume list and switches its footer hint off by passing false to
 * setFooterHint.
 */
package com.melvetro.personal.personalcenter.ui;

class RefreshDoneRunnable implements Runnable {
	final ResumeManagerAC activity;

	RefreshDoneRunnable(ResumeManagerAC activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFooterHint(false, activity.listView);
	}
}
