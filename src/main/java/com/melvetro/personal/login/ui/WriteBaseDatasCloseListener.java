/*
 * Click listener that closes the WriteBaseDatasAC screen by calling finish on it.
 */
package com.melvetro.personal.login.ui;

import android.view.View;

class WriteBaseDatasCloseListener implements View.OnClickListener {

	final WriteBaseDatasAC activity;

	WriteBaseDatasCloseListener(
			final WriteBaseDatasAC writeBaseDatasAC) {

		activity = writeBaseDatasAC;
	}

	@Override
	public void onClick(final View v) {

		activity.finish();
	}

}
