/*
 * Handles the reply to saving a resume. The message is shown for every outcome. On success the
 * screen returns result code 189 and closes.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/** 保存简历后，获取结果后的处理类。*/
class ResumeSaveResultHandler extends DialogDismissHandler {

	final ResumeEditAC activity;

	ResumeSaveResultHandler(ResumeEditAC activity){
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> result = (HashMap<String, Object>)msg.obj;
		String message = (String)result.get("message");
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

		switch (msg.what) {
			case 0://保存成功。
				// Only in mode 1 with isOpen set is the resume also copied into the user info and
				// the app-wide change flag raised. In other cases the handler just returns the
				// result.
				if(activity.mode == 1 && activity.isOpen){
					//保存到用户信息。
					activity.saveToUserInfo();
					activity.mApp.userInfoChanged = true;
				}
				activity.setResult(189);
				activity.finish();
				break;
			default:
				break;
		}
	}
}
