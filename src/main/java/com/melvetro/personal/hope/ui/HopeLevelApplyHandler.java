/*
 * Handles the reply to a level upgrade request. The message is toasted for both outcomes. On
 * success, what 0, HopeLevelAC records the selected level as applied and sets levelStatus 0, and
 * the apply button turns grey and stops taking taps.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/**
 * 升级申请的handler
 * 
 *
 */
class HopeLevelApplyHandler extends DialogDismissHandler {

	final HopeLevelAC activity;
	
	HopeLevelApplyHandler(HopeLevelAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		String message = (String) data.get("message");
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		switch (msg.what) {
		case 0: // 申请成功
			// selectedLevel must still be set when the success reply arrives.
			activity.appliedLevel = activity.selectedLevel.getHopeLevelValue();
			activity.levelStatus = 0;
			activity.applyButton.setText(R.string.examine_and_verify_ing);
			activity.applyButton.setBackgroundColor(activity.getResources().getColor(R.color.color_a8a8a8));
			activity.applyButton.setClickable(false);
			break;
		case 1: // 申请失败
			break;
		}
	}
}
