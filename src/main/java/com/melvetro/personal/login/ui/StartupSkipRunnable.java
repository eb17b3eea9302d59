/*
 * Runnable that advances the startup screen to the next page when run.
 */
package com.melvetro.personal.login.ui;

class StartupSkipRunnable implements Runnable {

	final StartupAC activity;

	StartupSkipRunnable(final StartupAC startupAC) {

		activity = startupAC;
	}

	@Override
	public void run() {

		activity.goToNextPage();
	}

}
