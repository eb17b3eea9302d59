/*
 * Reloads the bill detail screen on request. Code 1 calls initData(1); code 2 first stores the
 * password carried in msg.obj, then calls initData(2). Other codes do nothing beyond the base
 * handler.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;

class RePaymentBillDetailRefreshHandler extends DialogDismissHandler {

	final RePaymentBillDetailAC activity;
	
	RePaymentBillDetailRefreshHandler(RePaymentBillDetailAC activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what){
		case 1:
			activity.initData(1);
			break;
		case 2:
			// Stored before initData(2) is called, so that call can read the password.
			activity.payPassword = (String)msg.obj;
			activity.initData(2);
			break;
		}
	}
}
