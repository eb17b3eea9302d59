/*
 * Runnable that stops the load-more indicator on the list view of the listener's activity.
 */
package com.melvetro.personal.hhr.ui;

class PartnerApplyPersonLoadDelayTask implements Runnable {

	final PartnerApplyPersonXListListener listener;
	
	PartnerApplyPersonLoadDelayTask(PartnerApplyPersonXListListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}

}
