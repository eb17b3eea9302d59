/*
 * Sends the train comment by calling WriteTrainCommentAC.sendComment when the bound view is
 * clicked.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class WriteTrainCommentSubmitListener implements View.OnClickListener {

	final WriteTrainCommentAC activity;

	@Override
	public void onClick(View v) {
		activity.sendComment();
	}

	WriteTrainCommentSubmitListener(WriteTrainCommentAC activity) {
		this.activity = activity;
	}
}
