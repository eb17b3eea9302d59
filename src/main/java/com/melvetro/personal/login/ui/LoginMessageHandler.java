/*
 * Handles the login request's reply on LoginAC: what 0 passes the token and user info to
 * loginSuccess, and what 1 shows the result description as a short toast.
 */
package com.melvetro.personal.login.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.model.UserInfo;

import java.util.HashMap;

class LoginMessageHandler extends DialogDismissHandler {
	final LoginAC activity;

	LoginMessageHandler(LoginAC activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// The superclass handler runs first, whatever the what code.
		super.handleMessage(msg);
		// msg.obj must be a String-keyed HashMap; any other what code reads it but does nothing
		// further.
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			activity.loginSuccess(false, (String) resultMap.get("token"), (UserInfo) resultMap.get("userInfo"));
			break;
		case 1:
			String resultDec = (String) resultMap.get("resultDec");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
