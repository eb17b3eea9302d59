/*
 * Closes the question screen by finishing AskQuestionAC when the bound view is clicked.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class AskQuestionCloseListener implements View.OnClickListener {

	final AskQuestionAC activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	AskQuestionCloseListener(AskQuestionAC activity) {
		this.activity = activity;
	}
}
