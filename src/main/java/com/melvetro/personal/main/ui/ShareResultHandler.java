/*
 * Logs the server's reply to a share report. Code 0 means the share was recorded, code 1 means the
 * report failed, and any other code is ignored. The description text is read from the "resultDec"
 * key of the message's map.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.LogUtils;

import java.util.HashMap;

class ShareResultHandler extends DialogDismissHandler {
	
	final SimpleWebViewAC activity;
	
	ShareResultHandler(SimpleWebViewAC activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, String> map = (HashMap<String, String>) msg.obj;
		String resultDesc = map.get("resultDec");
		switch (msg.what) {
		case 0:// 分享成功，并且服务器提交成功
			LogUtils.i("", "分享成功 提交蜜蜂服务器成功" + resultDesc);
			break;

		case 1:// 分享成功，蜜蜂服务器提交失败（可能用户未登录）
			LogUtils.i("", "分享成功 提交蜜蜂服务器失败 （可能用户未登录） " + " " + resultDesc);
			break;

		default:
			break;
		}
	}
	
}
