/*
 * When run, stops the activity list's load-more state, then calls setFooterHint with false for
 * that same list view.
 */
package com.melvetro.personal.hope.ui;

class StopRefreshTask implements Runnable {
	final MyRepaymentAC activity;
	StopRefreshTask(MyRepaymentAC activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.listView.stopLoadMore();
		this.activity.setFooterHint(false, this.activity.listView);
	}
}
