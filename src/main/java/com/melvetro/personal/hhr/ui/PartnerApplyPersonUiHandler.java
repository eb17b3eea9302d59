/*
 * Dispatches row actions for PartnerApplyPersonAC. A what of 0 calls openChat and a what of 1
 * calls callPerson, each given msg.arg1. Any other what value is ignored.
 */
package com.melvetro.personal.hhr.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class PartnerApplyPersonUiHandler extends Handler {

	final PartnerApplyPersonAC activity;
	
	PartnerApplyPersonUiHandler(PartnerApplyPersonAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);		
		
		switch (msg.what) {
		case 0:
			activity.openChat(msg.arg1);
			break;
		case 1:
			activity.callPerson(msg.arg1);
			break;
		}

	}
	
}
