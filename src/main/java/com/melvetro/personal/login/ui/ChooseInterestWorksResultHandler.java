/*
 * Handles the result of saving the user's choices: what 0 means the save succeeded and calls the
 * activity's login step, and what 1 shows the server's resultDec as a toast.
 */
package com.melvetro.personal.login.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class ChooseInterestWorksResultHandler extends DialogDismissHandler {

	final ChooseInterestWorksAC activity;

	ChooseInterestWorksResultHandler(final ChooseInterestWorksAC chooseInterestWorksAC) {

		super();
		activity = chooseInterestWorksAC;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(final Message msg) {

		super.handleMessage(msg);

		HashMap<String, Object> resultMap;
		String message;

		switch (msg.what) {
		case 0:
		case 1:

			// msg.obj is read only for codes 0 and 1; any other code does nothing after the base
			// handler runs.
			resultMap = (HashMap<String, Object>) msg.obj;
			message = (String) resultMap.get("resultDec");

			if(msg.what == 0) {
				
				activity.login();
			}
			else {
				
    			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
