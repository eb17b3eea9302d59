package com.melvetro.personal.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MainPageFragment from onStart to onStop, while MyJPushReceiver sends the new
 * recommended active as a broadcast instead of setting app.haveNewActive itself; it sets the flag.
 */
class ActiveNotifyReceiver extends BroadcastReceiver {
	final MainPageFragment page;

	ActiveNotifyReceiver(MainPageFragment page) {
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("bee_action_notify_have_new_recommend_active".equals(intent.getAction())) {
			page.app.haveNewActive = true;
		}
	}
}
