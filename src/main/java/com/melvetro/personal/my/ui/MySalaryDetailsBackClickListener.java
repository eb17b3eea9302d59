/*
 * Closes the salary details screen: a click on the attached view finishes the MySalaryDetailsAC it
 * was built with.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class MySalaryDetailsBackClickListener implements View.OnClickListener {
	final MySalaryDetailsAC activity;

	MySalaryDetailsBackClickListener(MySalaryDetailsAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
