/*
 * Finishes FindJobMainAC when the view it is attached to is clicked.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.view.View.OnClickListener;

class FindJobMainBackListener implements OnClickListener {

	final FindJobMainAC activity;
	
	FindJobMainBackListener(FindJobMainAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
