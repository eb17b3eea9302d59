/*
 * Handles the reply with the user's remaining hope value and level for HopeMainAC. On success it
 * stores both strings, sets state 0, and only then refreshes the shown value and the function
 * button, which read those fields. On failure it sets state 1 and toasts the message.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/**
 * 获取我的希望数据的handler
 * 
 *
 */
class HopeMainDataHandler extends DialogDismissHandler {

	final HopeMainAC activity;
	
	HopeMainDataHandler(HopeMainAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			activity.hopeValue = (String) data.get("remainHopeValue");
			activity.levelCode = (String) data.get("level");
			// 设置等级状态
			activity.updateState(0);
			activity.showHopeValue();
			activity.updateFunctionButton();
			break;
		case 1:
			// 设置等级状态
			activity.updateState(1);
			String message = (String) data.get("message");
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
