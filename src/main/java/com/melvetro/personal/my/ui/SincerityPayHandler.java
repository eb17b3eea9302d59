/*
 * Handles an order-request reply for SincerityPayMethodAC. What 0 stores the out trade number from
 * the reply and then starts Alipay; what 1 shows the reply's message as a toast.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class SincerityPayHandler extends DialogDismissHandler {

	final SincerityPayMethodAC activity;

	SincerityPayHandler(SincerityPayMethodAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			activity.outTradeNo = (String) result.get("outtradeNo");
			activity.startAlipay();
			break;
		case 1:
			String message = (String) result.get("message");
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
