/*
 * Handles the confirm button of a two-button dialog: it dismisses the dialog and then calls
 * confirmSalary on MySalaryDetailsAC.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

class MySalaryDetailsDialogClickListener implements View.OnClickListener {
	private final TwoButtonDialog dialog;
	final MySalaryDetailsAC activity;

	MySalaryDetailsDialogClickListener(MySalaryDetailsAC activity, TwoButtonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.activity.confirmSalary();
	}
}
