/*
 * Reports a payment-result reply for RecommendationPayMethodAC by showing its message as a toast
 * for every what value, and may return to MainV2AC on success.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class RecommendationPayResultHandler extends DialogDismissHandler {

	final RecommendationPayMethodAC activity;

	RecommendationPayResultHandler(RecommendationPayMethodAC activity) {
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
			// On success, goes back to MainV2AC and clears the screens above it, but only for type
			// 2, or for type 1 while paying is set; type 1 with paying false stays on this screen.
			if ((activity.payType == 1 && activity.paying) || (activity.payType == 2)) {
				Intent gotoIntent = new Intent(activity, MainV2AC.class);
				gotoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				gotoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(gotoIntent);
			}
			break;
		}
	}
}
