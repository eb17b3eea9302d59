/*
 * Keeps the motto editor's hints in step with its text. After each edit, the edit icon shows only
 * while the field is empty, and the counter shows the current length.
 */
package com.melvetro.personal.personalcenter.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class MottoTextWatcher implements android.text.TextWatcher {
	
	final EditMottoAC activity;
	
	MottoTextWatcher(EditMottoAC activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String content = s.toString();
		if (TextUtils.isEmpty(content)) {
			activity.editIcon.setVisibility(View.VISIBLE);
		} else {
			activity.editIcon.setVisibility(View.GONE);
		}
		// The counter reads length against a fixed 40, so 12 typed characters show "12 / 40".
		activity.wordCountTv.setText(s.length() + " / " + 40);
	}

}
