/*
 * Commits or rolls back a free status change once the server replies to saveFreeStatus.
 */
package com.melvetro.personal.set.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class SetFreeStatusHandler extends DialogDismissHandler {

	final SetAC activity;

	public SetFreeStatusHandler(SetAC activity, String freeStatus) {
		this.activity = activity;
		this.freeStatus = freeStatus;
	}

	/**
	 * The status that was requested; it is copied into SetAC only on what 0.
	 */
	private String freeStatus;

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {

		case 0:
			// Success order: commit the field, write it to the local UserInfo row, set result code
			// 159 with an isFree extra for the caller, then dismiss the loading dialog.
			activity.freeStatus = freeStatus;

			activity.updateLocalUserInfo(activity.freeStatus);

			Intent mIntent = new Intent();
			mIntent.putExtra("isFree", activity.freeStatus);
			activity.setResult(159, mIntent);
			LoadingDialogManager.getInstance().dismiss();
			break;

		case 1:
			LoadingDialogManager.getInstance().dismiss();
			// freeStatus still holds the old value here, so the switch returns to it; the result
			// map is read only in this branch.
			activity.updateSwitchState();
			HashMap<String, Object> results = (HashMap<String, Object>) msg.obj;
			String resultDes = (String) results.get("resultDec");
			Toast.makeText(activity, resultDes, Toast.LENGTH_SHORT)
					.show();
			break;
		}

	}
}
