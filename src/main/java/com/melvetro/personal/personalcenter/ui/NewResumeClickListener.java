/*
 * Starts a new resume by calling openResumeEditor with 0, null and false; list taps pass 1, an id
 * and the open state instead.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class NewResumeClickListener implements View.OnClickListener {
	final ResumeManagerAC activity;

	NewResumeClickListener(ResumeManagerAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openResumeEditor(0, null, false);
	}
}
