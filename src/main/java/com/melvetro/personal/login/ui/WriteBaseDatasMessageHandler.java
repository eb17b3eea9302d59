/*
 * Handles a request result after the base handler has run: what 0 passes the returned token and
 * UserInfo to saveUserInfo, and what 1 shows resultDec as a toast and calls goToLogin. Other codes
 * are ignored.
 */
package com.melvetro.personal.login.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class WriteBaseDatasMessageHandler extends DialogDismissHandler {

	final WriteBaseDatasAC activity;

	WriteBaseDatasMessageHandler(final WriteBaseDatasAC writeBaseDatasAC) {

		super();
		activity = writeBaseDatasAC;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(final Message msg) {

		super.handleMessage(msg);

		// msg.obj is cast before the code is checked, so it must be a HashMap or null, or the cast
		// throws.
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		String token;
		UserInfo userInfo;

		switch (msg.what) {
		case 0:

			token = (String) resultMap.get("token");
			userInfo = (UserInfo) resultMap.get("userInfo");
			
			activity.saveUserInfo(token, userInfo); 
			break;

		case 1:

			String message = (String) resultMap.get("resultDec");
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			
			activity.goToLogin();
			break;
		}
	}

}
