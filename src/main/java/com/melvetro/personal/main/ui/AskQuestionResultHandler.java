/*
 * Reports a submit result by toasting the "message" entry for every outcome. On what 0 it returns
 * result code 176 to the caller and finishes AskQuestionAC; otherwise the screen stays open.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class AskQuestionResultHandler extends DialogDismissHandler {

	final AskQuestionAC activity;

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;

		String message = (String) result.get("message");
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

		switch (msg.what) {
		case 0:
			activity.setResult(176);
			activity.finish();
			break;
		default:
			break;
		}
	}

	AskQuestionResultHandler(AskQuestionAC activity) {
		this.activity = activity;
	}
}
