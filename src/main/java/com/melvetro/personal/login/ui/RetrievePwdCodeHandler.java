/*
 * Handles replies to the retrieve-password steps of RetrievePwdAC by reading and changing that
 * activity's step counter, input box and preferences.
 */
package com.melvetro.personal.login.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class RetrievePwdCodeHandler extends DialogDismissHandler {

	final RetrievePwdAC activity;

	RetrievePwdCodeHandler(RetrievePwdAC activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// What values 0 and 1 both toast the map's resultDec, but only 0 moves the flow on; any
		// other what value does nothing here.
		switch (msg.what) {
		case 0:
		case 1:
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			String resultDec = (String) map.get("resultDec");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			if (0 == msg.what) {
				if (3 == activity.step) {
					
					// 登录前重置获取验证码的次数
					activity.mPrefer.edit()
					.putInt("get_verify_code_for_retrieve_pwd_count", 0)
					.commit();
					
					activity.login();
				} else {
					// Only a success at step 1 updates the stored count and time. For example, a
					// count of 2 becomes 3, the time becomes now, and step then goes from 1 to 2.
					if (1 == activity.step) {
						// 记录获取验证码的次数和时间
						activity.mPrefer
								.edit()
								.putInt("get_verify_code_for_retrieve_pwd_count",
										activity.mPrefer.getInt("get_verify_code_for_retrieve_pwd_count", 0) + 1)
								.putLong("last_get_verify_code_for_retrieve_pwd_time",
										System.currentTimeMillis()).commit();
					}
					
					activity.step += 1;
					activity.inputEdit.setText("");
					activity.showStep(activity.step);
				}
			}
		}
	}
}
