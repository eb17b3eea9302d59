/*
 * Click listener that closes the CheckInformationAC screen it was built with by calling finish on
 * it.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class CheckInfoBackListener implements View.OnClickListener {
	final CheckInformationAC activity;
	
	CheckInfoBackListener(CheckInformationAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
