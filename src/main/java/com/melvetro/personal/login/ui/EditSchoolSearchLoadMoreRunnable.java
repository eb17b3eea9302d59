/*
 * Posted with a delay by the load-more listener to end the list's load-more state when there is
 * nothing more to fetch.
 */
package com.melvetro.personal.login.ui;

class EditSchoolSearchLoadMoreRunnable implements Runnable {

	final EditSchoolSearchLoadMoreListener listener;

	EditSchoolSearchLoadMoreRunnable(
			final EditSchoolSearchLoadMoreListener editSchoolSearchLoadMoreListener) {

		listener = editSchoolSearchLoadMoreListener;
	}

	@Override
	public void run() {

		listener.activity.schoolList.stopLoadMore();
	}

}
