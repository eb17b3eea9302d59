/*
 * Finishes SelectCityAC when the view this listens to is clicked.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class SelectCityCloseListener implements View.OnClickListener {

	final SelectCityAC activity;

	SelectCityCloseListener(SelectCityAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
