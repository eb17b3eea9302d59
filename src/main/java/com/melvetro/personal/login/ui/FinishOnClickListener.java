/*
 * Click handler that finishes the ChooseInterestWorksAC it holds, whatever view was clicked.
 */
package com.melvetro.personal.login.ui;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

	final ChooseInterestWorksAC activity;

	FinishOnClickListener(ChooseInterestWorksAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
