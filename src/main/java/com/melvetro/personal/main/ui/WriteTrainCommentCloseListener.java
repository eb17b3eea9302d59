/*
 * Closes WriteTrainCommentAC when the bound view is clicked.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class WriteTrainCommentCloseListener implements View.OnClickListener {
	final WriteTrainCommentAC activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	WriteTrainCommentCloseListener(WriteTrainCommentAC activity) {
		this.activity = activity;
	}
}
