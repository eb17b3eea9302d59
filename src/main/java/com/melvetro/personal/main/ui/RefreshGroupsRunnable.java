/*
 * Runs on the UI thread for RefreshHandler message 0. It refreshes chat history when
 * newestNotifyCount is zero, then calls GroupsActivity.instance.onResume() if that activity is on
 * top.
 */
package com.melvetro.personal.main.ui;

import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.utils.CommonUtils;

class RefreshGroupsRunnable implements Runnable {
	final RefreshHandler owner;

	RefreshGroupsRunnable(RefreshHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.host.newestNotifyCount == 0) {
			owner.host.chatHistoryFragment.refresh();
		}
		if (CommonUtils.getTopActivity(this.owner.host.mainActivity).equals(
				GroupsActivity.class.getName())) {
			GroupsActivity.instance.onResume();
		}
	}
}
