package com.melvetro.personal.my.ui;

/**
 * Posted by MyJobV28AC.loadMore when no page is left: stops the footer and shows "no more".
 */
class RefreshTask implements Runnable {

	final MyJobV28AC activity;

	RefreshTask(MyJobV28AC activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFooterHint(false, activity.listView);
	}
}
