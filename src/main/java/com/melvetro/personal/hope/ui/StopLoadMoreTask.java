/*
 * Runnable posted by RefreshLoadListener that, when run, calls stopLoadMore on the activity's list
 * view.
 */
package com.melvetro.personal.hope.ui;

class StopLoadMoreTask implements Runnable {
	final RefreshLoadListener listener;
	StopLoadMoreTask(RefreshLoadListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.listView.stopLoadMore();
	}
}
