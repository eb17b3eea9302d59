/*
 * Handles the reply to saving all personal info. The server message is shown for every outcome. On
 * success saveUserInfo runs, the app-wide user-info flag is raised and the screen closes.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/** 保存用户所有个人信息后，获取结果后的处理类。*/
class PersonalInfoSaveResultHandler extends DialogDismissHandler {

	final PersonalInfoEditV28AC activity;

	PersonalInfoSaveResultHandler(PersonalInfoEditV28AC activity){
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a map on every message, because message is read before the switch.
		HashMap<String, Object> result = (HashMap<String, Object>)msg.obj;
		String message = (String)result.get("message");
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

		switch (msg.what) {
			case 0://保存成功。
				//将界面数据保存到数据库。
				activity.saveUserInfo();
				//结束当前的activity。
				activity.mApp.userInfoChanged = true;
				activity.finish();

				break;
			default:
				break;
		}
	}
}
