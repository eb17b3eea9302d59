/*
 * Receives share results from the SDK for PushWebViewAC. Cancel and error are only logged, while
 * success also posts a ShareSuccessRunnable2 to the UI thread to report the share.
 */
package com.melvetro.personal.main.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.melvetro.personal.tool.LogUtils;

import java.util.HashMap;

class ShareActionListener2 implements PlatformActionListener {

	final PushWebViewAC activity;
	
	ShareActionListener2(PushWebViewAC activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onCancel(Platform platform, int action) {
		LogUtils.w("wk", "分享取消");
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> hashMap) {
		LogUtils.w("wk", "分享成功");
		// The runnable reaches the activity through this listener's activity field.
		activity.runOnUiThread(new ShareSuccessRunnable2(ShareActionListener2.this));
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		LogUtils.w("wk", "分享失败");
	}

}
