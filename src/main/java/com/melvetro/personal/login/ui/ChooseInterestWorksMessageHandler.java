/*
 * Handles the result of a request after the base handler has run, reading a result map from
 * msg.obj. On what 0 it passes the returned token and UserInfo to saveLoginAndEnter; on what 1 it
 * shows resultDec as a toast and calls goToLogin. Any other code is ignored.
 */
package com.melvetro.personal.login.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

@SuppressWarnings("unchecked")
class ChooseInterestWorksMessageHandler extends DialogDismissHandler {

	final ChooseInterestWorksAC activity;

	ChooseInterestWorksMessageHandler(final ChooseInterestWorksAC chooseInterestWorksAC) {

		super();
		activity = chooseInterestWorksAC;
	}

	@Override
	public void handleMessage(final Message msg) {

		super.handleMessage(msg);

		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		String token;
		UserInfo userInfo;

		switch (msg.what) {
		case 0:

			token = (String) resultMap.get("token");
			userInfo = (UserInfo) resultMap.get("userInfo");
			
			activity.saveLoginAndEnter(token, userInfo); 
			break;

		case 1:

			String message = (String) resultMap.get("resultDec");
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			
			activity.goToLogin();
			break;
		}
	}

}
