/*
 * Runs an Alipay payment for the given order string through the blocking PayTask.pay call, then
 * posts the result string to the activity's payCallback as a Message whose what is 1.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {

	private final String orderInfo;
	final RecommendationPayMethodAC activity;
	
	AlipayPayTask(RecommendationPayMethodAC activity, String ali) {
		super();
		this.activity = activity;
		orderInfo = ali;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(orderInfo);
		
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.payCallback.sendMessage(msg);
	}

}
