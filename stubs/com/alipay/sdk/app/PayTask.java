// Stand-in for the Alipay SDK's PayTask: the payment sheet. No payment can be made here, so pay()
// answers as if the user left the sheet unpaid (resultStatus 6001). Only a test may switch it, with
// answerPaidForTest(true), to answer paid (resultStatus 9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean answerPaid;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** For tests only: whether pay() answers paid. */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	/** Takes the signed order string; answers "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo) {
		if (answerPaid) {
			return "resultStatus={9000};memo={paid};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={user cancelled};result={}";
	}
}
