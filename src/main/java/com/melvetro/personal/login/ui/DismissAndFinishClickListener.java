/*
 * Click handler that dismisses the given TwoButtonDialog and then finishes the RetrievePwdAC it
 * was built with, closing both in one tap.
 */
package com.melvetro.personal.login.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

class DismissAndFinishClickListener implements View.OnClickListener {

	final RetrievePwdAC activity;
	private final TwoButtonDialog dialog;

	DismissAndFinishClickListener(RetrievePwdAC activity, TwoButtonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}

}
