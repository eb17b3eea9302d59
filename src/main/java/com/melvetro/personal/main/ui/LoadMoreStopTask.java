/*
 * Delayed task that ends the list's load-more animation when ParttimeLoadListener finds no more
 * pages to fetch.
 */
package com.melvetro.personal.main.ui;

class LoadMoreStopTask implements Runnable {
	// 宿主监听
	final ParttimeLoadListener listener;

	/**
	 * @param djust
	 * @构造函数:LoadMoreStopTask
	 */
	LoadMoreStopTask(ParttimeLoadListener djust) {
		super();
		this.listener = djust;
	}

	@Override
	public void run() {
		listener.activity.jobListView.stopLoadMore();
	}
}
