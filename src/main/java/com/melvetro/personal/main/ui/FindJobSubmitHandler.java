/*
 * Reports the outcome of a FindJobAC job submission. what 0 and 1 both toast the server's
 * resultDec text; only 0 then opens MyFindParttimeAC and closes the form.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class FindJobSubmitHandler extends DialogDismissHandler {
	
	final FindJobAC activity;
	
	FindJobSubmitHandler(FindJobAC activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		// Read before the switch, so every message, whatever its what value, must carry a result
		// map.
		String tipStr = (String) resultMap.get("resultDec");
		switch (msg.what) {
		case 0:
		case 1:
			Toast.makeText(activity, tipStr, Toast.LENGTH_SHORT).show();
			if (msg.what == 0) {
				// 发送成功
				Intent intent = new Intent(activity, MyFindParttimeAC.class);
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		default:
			break;
		}
	}
	
}
