/*
 * Stops the recommendation list's load-more footer and then calls setFootHint with false for that
 * list.
 */
package com.melvetro.personal.my.ui;

class MyRecommendRefreshTask implements Runnable {
	final MyRecommendAC activity;

	MyRecommendRefreshTask(MyRecommendAC activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.recommendList.stopLoadMore();
		this.activity.setFootHint(false, this.activity.recommendList);
	}
}
