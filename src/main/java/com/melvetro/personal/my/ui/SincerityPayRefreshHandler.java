/*
 * After the base handler runs, submits a coin order on SincerityPayMethodAC for any message,
 * whatever its what value or content.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;

class SincerityPayRefreshHandler extends DialogDismissHandler {
	
	final SincerityPayMethodAC activity;
	
	public SincerityPayRefreshHandler(SincerityPayMethodAC activity, boolean needDismiss) {
		super(needDismiss);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.submitTCoinOrder();
	}
}
