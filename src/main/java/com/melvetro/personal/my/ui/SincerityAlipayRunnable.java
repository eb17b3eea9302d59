/*
 * Runs an Alipay PayTask with the given order string and passes the raw result string to the
 * activity's payResultHandler in a message with what 1.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class SincerityAlipayRunnable implements Runnable {

	final SincerityPayMethodAC activity;
	
	private final String orderInfo;

	SincerityAlipayRunnable(SincerityPayMethodAC activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(orderInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.payResultHandler.sendMessage(msg);
	}
}
