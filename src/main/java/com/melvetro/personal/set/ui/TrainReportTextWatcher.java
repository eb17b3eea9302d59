/*
 * Keeps the report screen's attach icon visible only while the field is empty, and shows the
 * current length against 140, matching the input filter set in TrainReportAC.
 */
package com.melvetro.personal.set.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class TrainReportTextWatcher implements TextWatcher {

	final TrainReportAC activity;

	TrainReportTextWatcher(TrainReportAC activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(TextUtils.isEmpty(s.toString())){
			activity.attachIcon.setVisibility(View.VISIBLE);
		}else{
			activity.attachIcon.setVisibility(View.GONE);
		}
		// For 30 characters the counter reads "30 / 140".
		activity.wordCount.setText(new StringBuilder(String.valueOf(s.length())).append(" / ").append(140).toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

}
