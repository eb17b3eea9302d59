/*
 * Handles the final retrieve-password reply. What value 0 passes the returned token and UserInfo
 * to RetrievePwdAC.loginSuccess; what value 1 toasts the message and restarts at LoginAC.
 */
package com.melvetro.personal.login.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class RetrievePwdResultHandler extends DialogDismissHandler {

	final RetrievePwdAC activity;

	RetrievePwdResultHandler(RetrievePwdAC activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The cast runs before the switch, so msg.obj must be a HashMap for every what value this
		// handler receives.
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			String token = (String) map.get("token");
			UserInfo userInfo = (UserInfo) map.get("userInfo");
			activity.loginSuccess(token, userInfo);
			break;
		case 1:
			String resultDec = (String) map.get("resultDec");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			Intent toLogin = new Intent(activity, LoginAC.class);
			// NEW_TASK with CLEAR_TASK drops the whole back stack, so LoginAC opens alone.
			toLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(toLogin);
		}
	}
}
