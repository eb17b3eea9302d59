/*
 * Click listener that closes the comment screen by finishing its activity.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final TrainCommentAC activity;
	
	CloseClickListener(TrainCommentAC activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
