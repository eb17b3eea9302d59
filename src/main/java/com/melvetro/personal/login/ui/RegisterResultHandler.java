/*
 * Shows the result description from a reply as a short toast for both what 0 and what 1; other
 * codes show nothing.
 */
package com.melvetro.personal.login.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class RegisterResultHandler extends DialogDismissHandler {
	final RegisterV28AC activity;

	RegisterResultHandler(RegisterV28AC activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
		case 1:
			// The map is cast only inside this case, so other what codes never touch msg.obj.
			String resultDec = (String) ((HashMap<String, Object>) msg.obj).get("resultDec");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
