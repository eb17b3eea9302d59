/*
 * Closes EditAnswerAC on click. This listener does not pass back any text in the answer field.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.view.View.OnClickListener;

class EditAnswerBackListener implements OnClickListener {
	
	final EditAnswerAC activity;
	
	EditAnswerBackListener(EditAnswerAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
