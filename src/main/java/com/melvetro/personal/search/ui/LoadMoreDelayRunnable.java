package com.melvetro.personal.search.ui;

/**
 * Posted with a delay when no pages remain; it closes the list's load-more indicator.
 */
class LoadMoreDelayRunnable implements Runnable {
	/** this listener**/
	final LoadMoreListener listener;
	
	LoadMoreDelayRunnable(LoadMoreListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}
}
