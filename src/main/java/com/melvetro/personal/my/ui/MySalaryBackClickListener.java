package com.melvetro.personal.my.ui;

import android.view.View;

/**
 * Back handler that stores the unconfirmed-salary flag in the application before finishing. Only a
 * positive amount sets it.
 */
class MySalaryBackClickListener implements View.OnClickListener {
	final MySalaryAC activity;

	MySalaryBackClickListener(MySalaryAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// remember whether any salary is still waiting for confirmation
		this.activity.mApp.haveNewSalaryToConfirm = this.activity.indicatorOffset > 0.0F;
		this.activity.finish();
	}
}
