/*
 * Handles a reply on ModifyPayPwdAC. After showing resultDec from msg.obj as a toast, a what of 0
 * asks the activity to fetch wallet info and keeps the screen open, while a what of 1 closes it.
 * Other codes only show the toast.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class ModifyPayPwdResultHandler extends DialogDismissHandler {
	final ModifyPayPwdAC activity;

	ModifyPayPwdResultHandler(ModifyPayPwdAC activity) {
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
			activity.fetchWalletInfo();
			break;
		case 1:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
