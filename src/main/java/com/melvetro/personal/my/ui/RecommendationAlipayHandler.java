/*
 * After the base handler runs, sets the payment type to 1 and requests an order on
 * RecommendationPayMethodAC, with request type 1 while paying is set and 0 otherwise.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;

class RecommendationAlipayHandler extends DialogDismissHandler {

	final RecommendationPayMethodAC activity;

	public RecommendationAlipayHandler(RecommendationPayMethodAC activity, boolean needDismissDialog) {
		super(needDismissDialog);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.payType = 1;
		int requestType = activity.paying ? 1 : 0;
		activity.requestOrder(requestType, "支付宝");
	}
}
