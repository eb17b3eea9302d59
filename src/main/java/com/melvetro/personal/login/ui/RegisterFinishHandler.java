/*
 * Handles the registration reply on RegisterV28AC. On what 0 it clears codeRequested, toasts the
 * result description, opens WriteBaseDatasAC with a Bundle under the extra "userInfo", and
 * finishes the register screen. On what 1 it only toasts.
 */
package com.melvetro.personal.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class RegisterFinishHandler extends DialogDismissHandler {
	final RegisterV28AC activity;

	RegisterFinishHandler(RegisterV28AC activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		// resultDec is read before the switch, so msg.obj must be a String-keyed HashMap for every
		// what code.
		String resultDec = (String) resultMap.get("resultDec");
		switch (msg.what) {
		case 0:
			activity.codeRequested = false;
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			// The registered account and password go on to the basic-data screen.
			Bundle userInfo = new Bundle();
			userInfo.putString("account", (String) resultMap.get("account"));
			userInfo.putString("pwd", (String) resultMap.get("pwd"));
			activity.startActivity(new Intent(activity, WriteBaseDatasAC.class).putExtra("userInfo", userInfo));
			activity.finish();
			break;
		case 1:
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
