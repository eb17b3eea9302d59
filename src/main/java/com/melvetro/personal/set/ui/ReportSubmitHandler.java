/*
 * Handles the report submission reply, reading the server text from the message key rather than
 * resultDec.
 */
package com.melvetro.personal.set.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class ReportSubmitHandler extends DialogDismissHandler {

	final TrainReportAC activity;

	ReportSubmitHandler(TrainReportAC activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> results = (HashMap<String, Object>) msg.obj;
		String resultDes = (String) results.get("message");

		switch (msg.what) {

		case 0://举报成功
			// Success ignores the server text, toasts send_suc and finishes the report screen.
			resultDes = activity.getString(R.string.send_suc);

			Toast.makeText(activity, resultDes, Toast.LENGTH_SHORT).show();
			
			activity.finish();
			break;

		case 1://举报失败

			// On what 1 the server's message is shown and the form stays open.
			Toast.makeText(activity, resultDes, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
