/*
 * Click listener that closes the selection screen by calling finish, leaving without a chosen
 * value.
 */
package com.melvetro.personal.login.ui;

import android.view.View;

class SimpleSelectInfoFinishListener implements View.OnClickListener {

	final SimpleSelectInfoAC activity;

	SimpleSelectInfoFinishListener(
			final SimpleSelectInfoAC simpleSelectInfoAC) {

		activity = simpleSelectInfoAC;
	}

	@Override
	public void onClick(final View v) {

		activity.finish();
	}

}
