/*
 * Validates the single-line editor's text before the activity sends it to the server. A failed
 * check shows a toast and keeps the screen open. Result codes other than 112 and 128 skip
 * validation.
 */
package com.melvetro.personal.personalcenter.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;

class SingleLineWithSubmitSubmitListener implements android.view.View.OnClickListener {
	
	final EditSingleLineInfoWithSubmitAC activity;
	
	SingleLineWithSubmitSubmitListener(EditSingleLineInfoWithSubmitAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.editText.getText().toString();
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		// For 112 input passing isChinese or isCharacter is accepted; 128 must pass isEmail.
		// Unchanged text closes without a server call.
		if (activity.resultCode == 112 && !Tools.isChinese(text) && !Tools.isCharacter(text)) {
			Toast.makeText(activity, R.string.toast_input_chinese_or_english_char, Toast.LENGTH_SHORT).show();
		} else if (activity.resultCode == 128 && !Tools.isEmail(text)) {//邮箱
			Toast.makeText(activity, R.string.toast_input_right_email, Toast.LENGTH_SHORT).show();
		} else if (!text.equals(activity.initialValue)) {
			activity.submitToServer();
		} else {
			activity.finish();
		}
	}

}
