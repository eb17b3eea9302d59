/*
 * Reports a payment-status reply for SincerityPayMethodAC by showing its message as a toast for
 * every what value, and on what 0 may return to MainV2AC.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class SincerityPayStatusHandler extends DialogDismissHandler {

	final SincerityPayMethodAC activity;

	SincerityPayStatusHandler(SincerityPayMethodAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		String message = (String) result.get("message");
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

		switch (msg.what) {
		case 0:
			// Returns to MainV2AC and clears the screens above it: always for types 3 and 4, and
			// for types 1 and 2 only when payInProgress is set, so type 2 without that flag stays
			// here.
			if (((activity.payType == 1 || activity.payType == 2)
					&& activity.payInProgress)
					|| (activity.payType == 3 || activity.payType == 4)) {
				Intent gotoIntent = new Intent(activity, MainV2AC.class);
				gotoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				gotoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(gotoIntent);
			}
			break;
		}
	}
}
