/*
 * Checks the single-line editor's text against rules chosen by the activity's result code. Code
 * 112 needs Chinese or English characters, and code 181 needs both 市 and 区. Other codes skip the
 * checks. A failed check shows a toast and keeps the screen open.
 */
package com.melvetro.personal.personalcenter.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;

class SingleLineInfoSubmitListener implements android.view.View.OnClickListener {
	
	final EditSingleLineInfoAC activity;
	
	SingleLineInfoSubmitListener(EditSingleLineInfoAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.editText.getText().toString();
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		if (activity.resultCode == 112 && !Tools.isChinese(text) && !Tools.isCharacter(text)) {
			Toast.makeText(activity, R.string.toast_input_chinese_or_english_char, Toast.LENGTH_SHORT).show();
		} else if (activity.resultCode == 181 && (!text.contains("市") || !text.contains("区"))) {
			Toast.makeText(activity, R.string.toast_input_correct_my_location, Toast.LENGTH_SHORT).show();
		} else {
			activity.hideKeyboard();
			// The text is not trimmed, so added spaces count as a change. Unchanged text closes
			// without a result, and the keyboard is hidden on both paths.
			if (!text.equals(activity.initialValue)) {
				activity.finishWithResult(text);
			} else {
				activity.finish();
			}
		}
	}

}
