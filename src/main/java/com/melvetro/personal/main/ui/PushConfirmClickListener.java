/*
 * On click, calls returnToStartup on the owning PushWebViewAC and then finishes that activity.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class PushConfirmClickListener implements View.OnClickListener{

	final PushWebViewAC activity;
	
	PushConfirmClickListener(PushWebViewAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.returnToStartup();
		activity.finish();
	}

}
