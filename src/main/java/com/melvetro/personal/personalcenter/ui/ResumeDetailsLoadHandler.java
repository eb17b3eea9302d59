/*
 * Handles the reply to a resume details request. On success it sets up the edit screen's views and
 * listeners and fills its lists from the details. On failure it shows the message and closes the
 * screen.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.model.ResumeDetails;

import java.util.HashMap;

/** 简历详情请求和结果业务逻辑处理的Handler。*/
class ResumeDetailsLoadHandler extends DialogDismissHandler {

	final ResumeEditAC activity;

	ResumeDetailsLoadHandler(ResumeEditAC activity){
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> result = (HashMap<String, Object>)msg.obj;
		ResumeDetails resumeDetails = (ResumeDetails)result.get("resumeDetails");
		// A reply without details is rewritten to the failure code. A success code with no data
		// therefore closes the screen instead of filling the lists with null.
		if(resumeDetails == null) {
			msg.what = 1;
		}

		switch (msg.what) {
			case 0://获取信息成功。
				activity.bindViews();
				activity.bindListeners();
				activity.initLists(resumeDetails);
				break;
			case 1://获取信息失败。
				String message = (String)result.get("message");
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			default:
				break;
		}
	}
}
