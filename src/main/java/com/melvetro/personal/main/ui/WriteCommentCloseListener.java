/*
 * Closes WriteCommentAC when the bound view is clicked.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class WriteCommentCloseListener implements View.OnClickListener {
	final WriteCommentAC activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	WriteCommentCloseListener(WriteCommentAC activity) {
		this.activity = activity;
	}
}
