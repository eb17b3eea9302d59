/*
 * Watches the report input text after each change. The edit icon is shown only while the text is
 * empty. The counter always shows the current length against a fixed 140.
 */
package com.melvetro.personal.set.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ReportTextWatcher implements TextWatcher {
	final ReportAC activity;
	
	ReportTextWatcher(ReportAC reportAC) {
		super();
		this.activity = reportAC;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(TextUtils.isEmpty(s.toString()) == true) {
			activity.editIcon.setVisibility(View.VISIBLE);
		} else {
			activity.editIcon.setVisibility(View.GONE);
		}
		int currentCount = s.length();
		// For example, 12 characters gives "12 / 140". The length is not capped here.
		activity.wordCountText.setText(new StringBuilder(String.valueOf(currentCount)).append(" / ").append(140).toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
