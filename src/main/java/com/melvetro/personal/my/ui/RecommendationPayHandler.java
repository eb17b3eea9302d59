/*
 * Handles an order-request reply for RecommendationPayMethodAC. On what 0 it stores the returned
 * out trade number and then starts the Alipay payment; on what 1 it shows the reply's message as a
 * toast.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class RecommendationPayHandler extends DialogDismissHandler {

	final RecommendationPayMethodAC activity;

	RecommendationPayHandler(RecommendationPayMethodAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			activity.outTradeNo = (String) result.get("outtradeNo");
			activity.payByAlipay();
			break;
		case 1:
			String message = (String) result.get("message");
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
