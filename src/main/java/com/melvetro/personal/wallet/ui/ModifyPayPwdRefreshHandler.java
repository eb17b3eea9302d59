/*
 * Handles a reply on ModifyPayPwdAC. It shows resultDec from msg.obj as a toast, and on a what of
 * 0 it calls resetInput on the activity, which stays open. Other codes change nothing else.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class ModifyPayPwdRefreshHandler extends DialogDismissHandler {
	final ModifyPayPwdAC activity;

	ModifyPayPwdRefreshHandler(ModifyPayPwdAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		String resultDec = (String) result.get("resultDec");
		Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
		switch (msg.what) {
		case 0:
			activity.resetInput();
			break;
		default:
			break;
		}
	}
}
