/*
 * Listens for share results from the share SDK. Cancel, success and error are each only logged,
 * except that success also posts a ShareResultRunnable.
 */
package com.melvetro.personal.set.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.melvetro.personal.tool.LogUtils;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
	final SetAC activity;

	ShareActionListener(SetAC setAC) {
		super();
		this.activity = setAC;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// 取消
		LogUtils.w("wk", "分享取消");
	}

	@Override
	public void onComplete(Platform platform, int action,
						   HashMap<String, Object> res) {
		// 成功
		LogUtils.w("wk", "分享成功");
		// runOnUiThread makes the follow-up run on the main thread.
		activity.runOnUiThread(new ShareResultRunnable(this, platform));


	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// 失败
		LogUtils.w("wk", "分享失败");
	}
}
