/*
 * Runnable that stops the T coin list's load-more state and hides its "no more data" footer
 * through updateFooter(false, ...).
 */
package com.melvetro.personal.my.ui;

class TCoinRefreshTask implements Runnable {

	final MyTcoinDetailAC activity;
	
	TCoinRefreshTask(MyTcoinDetailAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore(); //通知停止加载
		activity.updateFooter(false, activity.listView); //隐藏“没有更多”提示
	}
	
}
