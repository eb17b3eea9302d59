/*
 * Ends a pull-up on the recommendation list after a delay when no further page exists, by stopping
 * the load-more footer.
 */
package com.melvetro.personal.my.ui;

class MyRecommendLoadMoreDelayTask implements Runnable {
	final MyRecommendLoadListener listener;

	MyRecommendLoadMoreDelayTask(MyRecommendLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.recommendList.stopLoadMore();
	}
}
