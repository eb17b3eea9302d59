/*
 * Click handler that finishes MySincerityDetailAC, closing the sincerity detail screen.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class SincerityDetailCloseListener implements View.OnClickListener {

	final MySincerityDetailAC activity;
	
	SincerityDetailCloseListener(MySincerityDetailAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
