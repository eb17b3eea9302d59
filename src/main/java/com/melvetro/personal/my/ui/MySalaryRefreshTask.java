/*
 * Stops the salary list's load-more footer and then calls setFootHint with false for that list.
 */
package com.melvetro.personal.my.ui;

class MySalaryRefreshTask implements Runnable {
	final MySalaryAC activity;

	MySalaryRefreshTask(MySalaryAC activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.listView.stopLoadMore();
		this.activity.setFootHint(false, this.activity.listView);
	}
}
