/*
 * A click on the attached view makes MySalaryDetailsAC request its salary detail list again.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class MySalaryDetailsClickListener implements View.OnClickListener {
	final MySalaryDetailsAC activity;

	MySalaryDetailsClickListener(MySalaryDetailsAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.fetchSalaryList();
	}
}
