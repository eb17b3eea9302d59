/*
 * Resets the footer after a delay when a pull-up on the salary list has nothing more to load.
 */
package com.melvetro.personal.my.ui;

class MySalaryLoadMoreDelayTask implements Runnable {
	final MySalaryLoadListener listener;

	MySalaryLoadMoreDelayTask(MySalaryLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.listView.stopLoadMore();
	}
}
