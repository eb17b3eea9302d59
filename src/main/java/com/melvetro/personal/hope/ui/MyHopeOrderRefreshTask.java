/*
 * Ends a pending pull-up load on the order list, then sets its footer hint with false.
 */
package com.melvetro.personal.hope.ui;

/**
 * 停止加载并更新底部提示的任务
 * 
 *
 */
class MyHopeOrderRefreshTask implements Runnable {

	final MyHopeOrderAC activity;

	MyHopeOrderRefreshTask(MyHopeOrderAC activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFooterHint(false, activity.listView);
	}
}
