/*
 * Handles the final reply on CheckInformationAC. It shows the resultDec text from msg.obj as a
 * toast for any code, and on a what of 0 it goes back to MyWalletMainAC and closes this screen.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class CheckInfoResultHandler extends DialogDismissHandler {
	final CheckInformationAC activity;

	CheckInfoResultHandler(CheckInformationAC activity) {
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
			Intent intent = new Intent(activity, MyWalletMainAC.class);
			// Together, CLEAR_TOP and SINGLE_TOP bring an existing MyWalletMainAC in the task to
			// the front and close the activities above it, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
