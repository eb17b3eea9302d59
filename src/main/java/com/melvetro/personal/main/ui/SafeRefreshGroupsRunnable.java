/*
 * Runs on the UI thread for RefreshHandler message 3. It does the same refresh steps as the other
 * groups-refresh runnables, but any exception thrown along the way is caught and logged, so it
 * does not propagate.
 */
package com.melvetro.personal.main.ui;

import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.easemob.util.EMLog;

class SafeRefreshGroupsRunnable implements Runnable {
	final RefreshHandler owner;

	SafeRefreshGroupsRunnable(RefreshHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (owner.host.newestNotifyCount == 0) {
				owner.host.chatHistoryFragment.refresh();
			}
			if (CommonUtils.getTopActivity(owner.host.mainActivity).equals(
					GroupsActivity.class.getName())) {
				GroupsActivity.instance.onResume();
			}
		} catch (Exception e) {
			EMLog.e("YXD27", "refresh exception " + e.getMessage());
		}
	}
}
