/*
 * Runnable that stops the list's load-more state and hides the "no more data" footer hint on
 * MySincerityDetailAC.
 */
package com.melvetro.personal.my.ui;

class SincerityDetailRefreshTask implements Runnable {

	final MySincerityDetailAC activity;
	
	SincerityDetailRefreshTask(MySincerityDetailAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore(); //通知停止加载
		activity.setFootHint(false, activity.listView); //隐藏“没有更多”提示
	}
	
}
