/*
 * Dispatches refresh messages for a BchatFragment. The what codes 0, 3, 4 and 6 each post a
 * different groups-refresh runnable to the main activity's UI thread. Any other code is ignored.
 */
package com.melvetro.personal.main.ui;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final BchatFragment host;

	RefreshHandler(BchatFragment host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			host.mainActivity.runOnUiThread(new RefreshGroupsRunnable(this));
			break;
		case 3:
			host.mainActivity.runOnUiThread(new SafeRefreshGroupsRunnable(this));
			break;
		case 4:
			host.mainActivity.runOnUiThread(new RefreshGroupsOnResumeRunnable(this));
			break;
		case 6:
			host.mainActivity.runOnUiThread(new RefreshGroupsOnSyncRunnable(this));
			break;
		default:
			break;
		}
	}
}
