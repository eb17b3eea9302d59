/*
 * Closes CopyOfEditJobExpAC on tap, without setting a result or calling save.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class CopyOfEditJobExpBackListener implements View.OnClickListener {
	final CopyOfEditJobExpAC activity;

	CopyOfEditJobExpBackListener(CopyOfEditJobExpAC activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
