/*
 * Logs the outcome of the share report started by ShareSuccessRunnable2, with what 0 for success
 * and what 1 for failure, each alongside the resultDec text from the reply map.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.LogUtils;

import java.util.HashMap;

class ShareReportHandler2 extends DialogDismissHandler {

	final PushWebViewAC activity;
	
	ShareReportHandler2(PushWebViewAC activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		// msg.obj is cast to a map and read before the switch, so every message, whatever its what
		// value, must carry a map with a resultDec string.
		String message = (String) map.get("resultDec");
		switch (msg.what) {
		case 1:
			LogUtils.i("wk", "分享成功 提交示例服务器失败 （可能用户未登录）  " + message);
			break;
		case 0:
			LogUtils.i("wk", "分享成功 提交示例服务器成功" +message);
			break;
		}
	}

}
