/*
 * Click handler that asks the job experience editing activity to save on each click.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class JobExpSubmitListener implements android.view.View.OnClickListener {
	
	final EditJobExpAC activity;
	
	JobExpSubmitListener(EditJobExpAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.save();
	}

}
