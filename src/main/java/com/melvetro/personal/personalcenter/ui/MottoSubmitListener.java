/*
 * On submit, trims the motto input and compares it with the text the editor opened with.
 */
package com.melvetro.personal.personalcenter.ui;

import android.text.TextUtils;
import android.view.View;

class MottoSubmitListener implements android.view.View.OnClickListener {
	
	final EditMottoAC activity;
	
	MottoSubmitListener(EditMottoAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String inputValue = activity.contentEt.getText().toString().trim();
		if (TextUtils.isEmpty(inputValue)) {
			inputValue = "";
		}
		// Only changed text goes back through returnDesc, which can be an empty string after
		// clearing the field. Unchanged text just closes the screen.
		if (!inputValue.equals(activity.initialText)) {
			activity.returnDesc(inputValue);
		} else {
			activity.finish();
		}
	}

}
