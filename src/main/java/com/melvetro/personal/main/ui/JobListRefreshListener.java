/*
 * Runs when the job list footer shows. It loads the next page while more remain; otherwise it ends
 * the load-more state after 500 ms.
 */
package com.melvetro.personal.main.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.FooterCallback;

/** 首页加载页面 **/
class JobListRefreshListener implements FooterCallback {
	final MainPageFragment page;

	JobListRefreshListener(MainPageFragment page) {
		this.page = page;
	}

	public void hideFooter() {

	}

	public void showFooter() {
		if (page.hasMore) {
			page.loadNextPage();
		} else {
			Handler handler = new Handler();
			handler.postDelayed(new DelayedStopLoadRunnable(this), 500);
		}
	}

}
