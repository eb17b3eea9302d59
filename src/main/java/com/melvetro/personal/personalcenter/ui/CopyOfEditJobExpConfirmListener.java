/*
 * Tapping confirm on CopyOfEditJobExpAC hands all work to the activity's save method.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class CopyOfEditJobExpConfirmListener implements View.OnClickListener {
	final CopyOfEditJobExpAC activity;

	CopyOfEditJobExpConfirmListener(CopyOfEditJobExpAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.save();
	}

}
