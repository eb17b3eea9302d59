/*
 * Finishes SelectProvinceAC when the view this listens to is clicked, closing the screen.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class SelectProvinceCloseListener implements View.OnClickListener {

	final SelectProvinceAC activity;

	SelectProvinceCloseListener(SelectProvinceAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
