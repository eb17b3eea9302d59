/*
 * Click handler that closes the job experience editing screen by finishing its activity.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class JobExpCloseListener implements android.view.View.OnClickListener {
	
	final EditJobExpAC activity;
	
	JobExpCloseListener(EditJobExpAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
