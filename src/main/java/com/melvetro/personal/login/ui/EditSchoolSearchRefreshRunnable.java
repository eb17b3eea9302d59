/*
 * Runnable that ends the list's load-more state and turns the footer hint off by calling
 * setFooterHint with false.
 */
package com.melvetro.personal.login.ui;

class EditSchoolSearchRefreshRunnable implements Runnable {

	final EditSchoolSearchForRegistAc activity;

	EditSchoolSearchRefreshRunnable(
			final EditSchoolSearchForRegistAc editSchoolSearchForRegistAc) {

		activity = editSchoolSearchForRegistAc;
	}

	@Override
	public void run() {

		activity.schoolList.stopLoadMore();
		activity.setFooterHint(false, activity.schoolList);
	}

}
