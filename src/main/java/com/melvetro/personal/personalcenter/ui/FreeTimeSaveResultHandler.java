/*
 * Handles the free-time save result. The message under resultDec is always toasted. Only when what
 * is 0 does it copy the activity's chosen free-time string and start and end times into the stored
 * UserInfo whose openId matches the last logged-in user, and then close the screen.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalDb;

class FreeTimeSaveResultHandler extends DialogDismissHandler {

	final SelectFreeTimeV2AC activity;

	FreeTimeSaveResultHandler(SelectFreeTimeV2AC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> dataMap = (HashMap<String, Object>) msg.obj;
		String message = (String) dataMap.get("resultDec");
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		if (msg.what == 0) {
			String userOpenId = activity.mPrefer.getString(
					"last_login_user_open_id", "");
			String where = "openId = '" + userOpenId + "'";
			FinalDb db = activity.mApp.getDb();
			List<UserInfo> infos = db.findAllByWhere(UserInfo.class, where);
			// With no matching row nothing is updated, but the screen still finishes.
			if (infos != null && infos.size() > 0) {
				UserInfo info = infos.get(0);
				info.setFreeTime(activity.selectedFreetimeStr);
				info.setFreeStartTime(activity.startTimeStr);
				info.setFreeEndTime(activity.endTimeStr);
				db.update(info, where);
			}
			activity.finish();
		}
	}

}
