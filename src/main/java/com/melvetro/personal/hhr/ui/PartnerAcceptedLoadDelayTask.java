/*
 * Runnable that stops the load-more indicator on the list view of the listener's activity.
 */
package com.melvetro.personal.hhr.ui;

class PartnerAcceptedLoadDelayTask implements Runnable {

	final PartnerAcceptedXListListener listener;
	
	PartnerAcceptedLoadDelayTask(PartnerAcceptedXListListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}

}
