/*
 * Delayed action that ends the list's load-more state and switches the footer to the no-more-data
 * hint.
 */
package com.melvetro.personal.qrcode.ui;

class DelayedStopLoadRunnable implements Runnable {

	final SignRecordJobAC activity;

	DelayedStopLoadRunnable(SignRecordJobAC activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFootHint(false, activity.listView);
	}

}
