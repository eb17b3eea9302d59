/*
 * Finishes FindJobAC when the view it is attached to is clicked.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.view.View.OnClickListener;

class FindJobBackListener implements OnClickListener {

	final FindJobAC activity;
	
	FindJobBackListener(FindJobAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
