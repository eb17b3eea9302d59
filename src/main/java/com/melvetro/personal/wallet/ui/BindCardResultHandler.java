/*
 * Handles a reply on BindCardAC. It shows the resultDec text from msg.obj as a toast for every
 * code, and on a what of 0 it sets result code 146 and closes the activity.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class BindCardResultHandler extends DialogDismissHandler {
	final BindCardAC activity;

	BindCardResultHandler(BindCardAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// msg.obj must be a HashMap for every message this handler receives, or the cast throws
		// before the toast.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		String resultDec = (String) result.get("resultDec");
		Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
		switch (msg.what) {
		case 0:
			activity.setResult(146);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
