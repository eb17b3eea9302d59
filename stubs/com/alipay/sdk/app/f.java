// Stand-in for the Alipay SDK's PayTask under its shortened name f, with pay(String) as a(String).
// It answers as PayTask does (unpaid unless a test switched PayTask to paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class f {
	private final PayTask task;

	public f(Activity activity) {
		task = new PayTask(activity);
	}

	public String a(String orderInfo) {
		return task.pay(orderInfo);
	}
}
