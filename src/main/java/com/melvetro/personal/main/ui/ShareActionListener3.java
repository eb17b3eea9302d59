/*
 * Receives share results from the sharing SDK for SimpleWebViewAC. Only a completed share leads to
 * further work, which runOnUiThread moves to the activity's UI thread as a ShareCompleteTask.
 * Errors and cancels are only logged.
 */
package com.melvetro.personal.main.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.melvetro.personal.tool.LogUtils;

import java.util.HashMap;

class ShareActionListener3 implements PlatformActionListener {
	
	final SimpleWebViewAC activity;
	
	ShareActionListener3(SimpleWebViewAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		LogUtils.w("", "");
		activity.runOnUiThread(new ShareCompleteTask(this));
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		LogUtils.w("", "");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		LogUtils.w("", "");
	}
	
}
