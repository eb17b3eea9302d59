/*
 * Sends the comment by calling WriteCommentAC.sendComment when the bound view is clicked.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class WriteCommentSubmitListener implements View.OnClickListener {

	final WriteCommentAC activity;

	@Override
	public void onClick(View v) {
		activity.sendComment();
	}

	WriteCommentSubmitListener(WriteCommentAC activity) {
		this.activity = activity;
	}
}
