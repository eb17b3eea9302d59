/*
 * Handles the reply with the user's level data for HopeLevelAC. On success it stores the level
 * code, its number, the level being applied for and the state, then calls showLevels after all of
 * them are set. On failure it toasts the message.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/**
 * 请求希望等级数据的handler
 * 
 *
 */
class HopeLevelDataHandler extends DialogDismissHandler {

	final HopeLevelAC activity;
	
	HopeLevelDataHandler(HopeLevelAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			// 记录当前等级
			activity.currentLevelCode = (String) data.get("nowLevel");
			activity.currentValue = 0;
			try {
				// Drops the first character and parses the rest, so one letter followed by 3 gives
				// 3; a null or non-numeric code keeps 0.
				activity.currentValue = Integer.parseInt(activity.currentLevelCode.substring(1));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 记录等级状态及正在申请的等级
			activity.appliedLevel = (String) data.get("applyingLevel");
			// levelState must be present, because unboxing null throws.
			activity.levelStatus = (Integer) data.get("levelState");
			activity.showLevels();
			break;
		case 1:
			String message = (String) data.get("message");
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
