/*
 * Handles the reply to a verification submission. The server's description is shown for every
 * outcome. On success the signed-in user's local record gets status 2, the app-wide user-info flag
 * is raised and the screen closes.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.model.UserInfo;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalDb;

/** 提交实名认证信息后，获取结果后的处理类。*/
class PersonalAuthResultHandler extends DialogDismissHandler {

	final PersonalAuthAC activity;

	PersonalAuthResultHandler(PersonalAuthAC activity){
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a map for every message type, because resultDec is read before the
		// switch.
		HashMap<String, Object> result = (HashMap<String, Object>)msg.obj;
		//提示信息。
		String dec = (String)result.get("resultDec");
		Toast.makeText(activity, dec, Toast.LENGTH_SHORT).show();
		switch (msg.what) {
			case 0://提交成功。
				//将认证状态改为提交待审核。
				String where = "openId = '" + activity.mPrefer.getString("last_login_user_open_id", "") + "'";
				FinalDb db = activity.mApp.getDb();
				// The row is matched by the open id stored under last_login_user_open_id. If no
				// row matches, nothing is updated, but the screen still closes.
				List<UserInfo> list = db.findAllByWhere(UserInfo.class, where);
				if (list != null && list.size() > 0) {
					UserInfo info = list.get(0);
					info.setAuthenticationStatus(2);
					db.update(info, where);
				}
				//结束当前的activity。
				activity.mApp.userInfoChanged = true;
				activity.finish();
				break;
			default:
				break;
		}

	}
}
