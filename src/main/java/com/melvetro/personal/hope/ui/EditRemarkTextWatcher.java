/*
 * Keeps the remark editor's helpers in step with its text after each change: editIcon shows only
 * while the box is empty, and wordCountText shows the length out of 100.
 */
package com.melvetro.personal.hope.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 编辑框的文字监听器
 * 
 *
 */
class EditRemarkTextWatcher implements TextWatcher {

	final EditRemarkAC activity;
	
	EditRemarkTextWatcher(EditRemarkAC activity) {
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
		String text = s.toString();
		if (TextUtils.isEmpty(text)) {
			activity.editIcon.setVisibility(View.VISIBLE);
		} else {
			activity.editIcon.setVisibility(View.GONE);
		}
		// This counts every character, spaces included, so 12 characters show as 12 / 100; the 100
		// is display text only here.
		activity.wordCountText.setText(s.length() + " / " + 100);
	}

}
