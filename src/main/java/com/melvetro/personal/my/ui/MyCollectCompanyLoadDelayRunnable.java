/*
 * Stops the load-more indicator on the collect-company list view; it is posted with a delay when
 * no more pages are available.
 */
package com.melvetro.personal.my.ui;

class MyCollectCompanyLoadDelayRunnable implements Runnable {
	
	final MyCollectCompanyLoadListener listener;
	
	MyCollectCompanyLoadDelayRunnable(MyCollectCompanyLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}
}
