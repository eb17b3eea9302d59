/*
 * Runs after a delay to stop the resume list's load-more indicator when ResumeListLoadListener
 * finds no more pages.
 */
package com.melvetro.personal.personalcenter.ui;

class LoadMoreRunnable implements Runnable {
	final ResumeListLoadListener listener;

	LoadMoreRunnable(ResumeListLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}
}
