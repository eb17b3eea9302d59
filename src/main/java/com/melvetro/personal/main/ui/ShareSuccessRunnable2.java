/*
 * Starts a ShareSuccessTask for the sharing activity, passing the user's token and open id from
 * its preferences, with a new ShareReportHandler2 receiving the result.
 */
package com.melvetro.personal.main.ui;

import com.melvetro.personal.main.task.ShareSuccessTask;
import com.melvetro.personal.tool.Tools;

class ShareSuccessRunnable2 implements Runnable {
	final ShareActionListener2 listener;
	
	ShareSuccessRunnable2(ShareActionListener2 listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		new ShareSuccessTask(listener.activity, new ShareReportHandler2(listener.activity))
		.execute(new String[] { Tools.getCurrentUserToken(listener.activity.mPrefer),
				Tools.getCurrentUserOpenId(listener.activity.mPrefer) });
	}
}
