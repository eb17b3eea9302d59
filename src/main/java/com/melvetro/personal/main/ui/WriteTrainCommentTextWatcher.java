/*
 * Updates WriteTrainCommentAC after each edit. The edit icon shows only while the text is empty,
 * and the counter is refreshed.
 */
package com.melvetro.personal.main.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class WriteTrainCommentTextWatcher implements TextWatcher {

	final WriteTrainCommentAC activity;

	@Override
	public void afterTextChanged(Editable s) {
		boolean empty = TextUtils.isEmpty(s.toString());
		if (empty) {
			activity.editIv.setVisibility(View.VISIBLE);
		} else {
			activity.editIv.setVisibility(View.GONE);
		}

		// Shows the typed length in UTF-16 units against 200, for example "37 / 200". Nothing here
		// stops longer input.
		activity.wordCountTv.setText(new StringBuilder(s.length() + "").append(" / ").append(200).toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	WriteTrainCommentTextWatcher(WriteTrainCommentAC activity) {
		this.activity = activity;
	}
}
