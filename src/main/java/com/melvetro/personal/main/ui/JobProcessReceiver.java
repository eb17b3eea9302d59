/*
 * Listens for the job-process broadcast that MyV28Fragment registers between onStart and onStop,
 * and flags a new salary to confirm.
 */
package com.melvetro.personal.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class JobProcessReceiver extends BroadcastReceiver {
	final MyV28Fragment fragment;
	
	JobProcessReceiver(MyV28Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("bee_action_notify_my_job_process_changed".equals(action)) {
			boolean haveNewSalaryToConfirm = intent.getBooleanExtra("haveNewSalaryToConfirm", false);
			// An absent extra counts as false, so nothing changes unless the sender sets it.
			if (haveNewSalaryToConfirm) {
				// Setting haveNewSalaryToConfirm keeps the point visible after onResume resets it.
				fragment.app.haveNewSalaryToConfirm = true;
				fragment.showSalaryRedPoint();
				
				// Before handing control to the activity's registerActivity, the receiver clears
				// the wallet flag, so the next onResume does not reload the balance.
				fragment.app.walletChanged = false;
				fragment.activity.registerActivity();
			}
		}
	}
}
