/*
 * Back button handler for the pre-login web page: when opened with fromType 0, as the startup ad
 * does, it continues to the next page instead of finishing.
 */
package com.melvetro.personal.login.ui;

import android.view.View;

class SimpleWebViewBeforeLoginBackListener implements View.OnClickListener {

	final SimpleWebViewBeforeLoginAC activity;

	SimpleWebViewBeforeLoginBackListener(
			final SimpleWebViewBeforeLoginAC simpleWebViewBeforeLoginAC) {

		activity = simpleWebViewBeforeLoginAC;
	}

	@Override
	public void onClick(final View v) {

		if (activity.fromType == 0) {
			activity.goToNextPage();
		} else {
			activity.finish();
		}
	}

}
