/*
 * Shows the result of a reply on CheckInformationAC. After the superclass has handled the message,
 * a what of 0 or 1 shows the resultDec string from msg.obj as a toast, and other codes do nothing
 * more.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class CheckInfoMessageHandler extends DialogDismissHandler {
	final CheckInformationAC activity;

	CheckInfoMessageHandler(CheckInformationAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String resultDec = null;
		@SuppressWarnings("unchecked")
		HashMap<String, Object> result;
		// msg.obj is cast only for codes 0 and 1, so messages with other codes may carry any
		// object.
		switch (msg.what) {
		case 0:
		case 1:
			result = (HashMap<String, Object>) msg.obj;
			resultDec = (String) result.get("resultDec");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
