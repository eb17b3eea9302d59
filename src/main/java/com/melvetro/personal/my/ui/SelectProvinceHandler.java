/*
 * When a message with what 0 arrives, calls loadProvinces(true) on SelectProvinceAC after the base
 * handler runs; other what values get only the base handling.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;

class SelectProvinceHandler extends DialogDismissHandler {
	
	final SelectProvinceAC activity;
	
	SelectProvinceHandler(SelectProvinceAC activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 0:
			activity.loadProvinces(true);
			break;
		}
	}
}
