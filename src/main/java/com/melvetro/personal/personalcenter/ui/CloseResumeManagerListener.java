/*
 * Click listener that finishes the resume manager activity it was built with, which closes that
 * screen.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class CloseResumeManagerListener implements View.OnClickListener {
	final ResumeManagerAC activity;

	CloseResumeManagerListener(ResumeManagerAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
