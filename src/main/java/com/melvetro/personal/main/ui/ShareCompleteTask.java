/*
 * After a completed share, records a statistics entry and reports the share to the server through
 * ShareSuccessTask, whose reply goes to ShareResultHandler.
 */
package com.melvetro.personal.main.ui;

import android.text.TextUtils;

import com.melvetro.personal.main.task.ShareSuccessTask;
import com.melvetro.personal.tool.Tools;

class ShareCompleteTask implements Runnable {
	
	final ShareActionListener3 shareListener;
	
	ShareCompleteTask(ShareActionListener3 shareListener) {
		this.shareListener = shareListener;
	}
	@Override
	public void run() {
		String titleNoBlank = shareListener.activity.getIntent().getStringExtra("activeId");
		// A missing or empty activeId extra is recorded as an empty string.
		titleNoBlank = TextUtils.isEmpty(titleNoBlank) ? "" : titleNoBlank;
		String statisticUrl = shareListener.activity.placeholder;
		Tools.saveStatisticData(shareListener.activity, shareListener.activity.mApp.getDb(), "", "活动及文案分享", "", statisticUrl, "", titleNoBlank);
		// The task's arguments are the current user's token, then the open id.
		new ShareSuccessTask(shareListener.activity, new ShareResultHandler(shareListener.activity)).execute(new String[] { Tools.getCurrentUserToken(shareListener.activity.mPrefer), Tools.getCurrentUserOpenId(shareListener.activity.mPrefer) });
	}
	
}
