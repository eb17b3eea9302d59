/*
 * Reacts to a message on BindCardAC2. After the DialogDismissHandler superclass has handled it, a
 * what of 0 makes the activity call loadBankInfos(true), and any other code does nothing more.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;

class BindCard2ResultHandler extends DialogDismissHandler {
	final BindCardAC2 activity;

	BindCard2ResultHandler(BindCardAC2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.loadBankInfos(true);
			break;
		default:
			break;
		}
	}
}
