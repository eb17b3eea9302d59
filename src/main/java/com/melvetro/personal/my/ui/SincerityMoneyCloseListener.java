/*
 * Click handler that finishes MySincerityMoneyAC, closing the sincerity money screen.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class SincerityMoneyCloseListener implements View.OnClickListener {

	final MySincerityMoneyAC activity;
	
	SincerityMoneyCloseListener(MySincerityMoneyAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
