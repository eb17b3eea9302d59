/*
 * Closes FindJobFeedbackAC when the view it is attached to is clicked.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.view.View.OnClickListener;

class FeedbackBackListener implements OnClickListener {

	final FindJobFeedbackAC activity;
	
	FeedbackBackListener(FindJobFeedbackAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
