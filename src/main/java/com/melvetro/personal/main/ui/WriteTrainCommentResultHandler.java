/*
 * Handles the reply to sending a train comment. On what 0 it toasts success, returns result code
 * 118 and finishes WriteTrainCommentAC. On what 1 it toasts the reply's "message" text and keeps
 * the screen open.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class WriteTrainCommentResultHandler extends DialogDismissHandler {

	final WriteTrainCommentAC activity;

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		String des = (String) result.get("message");

		switch (msg.what) {
		case 0:
			Toast.makeText(activity, R.string.send_suc, Toast.LENGTH_SHORT).show();
			activity.setResult(118);
			activity.finish();
			break;
		case 1:
			Toast.makeText(activity, des, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	WriteTrainCommentResultHandler(WriteTrainCommentAC activity) {
		this.activity = activity;
	}
}
