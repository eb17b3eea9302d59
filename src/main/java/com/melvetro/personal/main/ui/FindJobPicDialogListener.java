/*
 * On click, starts FindJobAC's job submission and does nothing else.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.view.View.OnClickListener;

class FindJobPicDialogListener implements OnClickListener {

	final FindJobAC activity;
	
	FindJobPicDialogListener(FindJobAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitJob();
	}
	
}
