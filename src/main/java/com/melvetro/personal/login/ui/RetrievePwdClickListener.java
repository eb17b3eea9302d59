/*
 * Click listener that calls confirmExit on the RetrievePwdAC screen for any view it is attached
 * to.
 */
package com.melvetro.personal.login.ui;

import android.view.View;
import android.view.View.OnClickListener;

class RetrievePwdClickListener implements OnClickListener {
	final RetrievePwdAC activity;

	RetrievePwdClickListener(RetrievePwdAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.confirmExit();
	}
}
