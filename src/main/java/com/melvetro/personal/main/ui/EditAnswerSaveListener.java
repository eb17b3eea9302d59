/*
 * Saves the answer edited in EditAnswerAC. The trimmed text goes to returnResult only when it
 * differs from the original answer; otherwise the screen just closes.
 */
package com.melvetro.personal.main.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

class EditAnswerSaveListener implements OnClickListener {
	
	final EditAnswerAC activity;
	
	EditAnswerSaveListener(EditAnswerAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String editContent = activity.answerEt.getText().toString().trim();
		if (TextUtils.isEmpty(editContent)) {
			editContent = "";
		}
		// Because equals is used, a null original answer always counts as changed.
		if (!editContent.equals(activity.answer)) {
			activity.returnResult(editContent);
		} else {
			activity.finish();
		}
	}
	
}
