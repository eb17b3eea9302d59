/*
 * Click listener that only forwards the press to the activity's login method.
 */
package com.melvetro.personal.login.ui;

import android.view.View;

class WriteBaseDatasLoginListener implements View.OnClickListener {

	final WriteBaseDatasAC activity;

	WriteBaseDatasLoginListener(
			final WriteBaseDatasAC writeBaseDatasAC) {

		activity = writeBaseDatasAC;
	}

	@Override
	public void onClick(final View v) {

		activity.login();
	}

}
