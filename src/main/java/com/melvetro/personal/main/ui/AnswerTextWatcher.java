/*
 * Keeps EditAnswerAC's edit icon and character counter in step with the answer field after every
 * change.
 */
package com.melvetro.personal.main.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AnswerTextWatcher implements TextWatcher {

	final EditAnswerAC activity;
	
	AnswerTextWatcher(EditAnswerAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		// The edit icon editIv shows only while the text is empty.
		if (TextUtils.isEmpty(s.toString())) {
			activity.editIv.setVisibility(View.VISIBLE);
		} else {
			activity.editIv.setVisibility(View.GONE);
		}
		// The counter shows the current length against a fixed 140. For example, 12 characters
		// read "12 / 140".
		activity.wordCountTv.setText(String.valueOf(s.length()) + " / "
				+ 140);
	}

}
