/*
 * Finishes FindAC when the view it is attached to is clicked.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.view.View.OnClickListener;

class FindBackListener implements OnClickListener {
	
	final FindAC activity;
	
	FindBackListener(FindAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
