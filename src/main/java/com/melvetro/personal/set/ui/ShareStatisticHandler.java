package com.melvetro.personal.set.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.LogUtils;

import java.util.HashMap;

/**
 * Logs the server's reply to a share report and changes nothing on screen; what 0 and what 1 both
 * only write resultDec to the log.
 */
class ShareStatisticHandler extends DialogDismissHandler {

	ShareStatisticHandler(SetAC activity) {

		this.activity = activity;
	}

	final SetAC activity;

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// msg.obj must be a map for any what value, since it is read before the switch.
		HashMap<String, Object> results = (HashMap<String, Object>) msg.obj;
		String resultDes = (String) results.get("resultDec");

		switch (msg.what) {

		case 0:
			
			LogUtils.i("wk", "分享成功 提交蜜蜂服务器成功" + resultDes);
			break;

		case 1:

			LogUtils.i("wk", "分享成功 提交蜜蜂服务器失败 （可能用户未登录）  " + resultDes);
			
			break;

		}

	}
}
