/*
 * Turns the raw Alipay result string from a what 1 message into a PayResult and shows a success,
 * pending or failure toast based on its status. It then syncs the result with the activity when
 * payInProgress is set.
 */
package com.melvetro.personal.my.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.tool.alipay.PayResult;

class SincerityPayResultHandler extends Handler {

	final SincerityPayMethodAC activity;

	SincerityPayResultHandler(SincerityPayMethodAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			PayResult payResult = new PayResult((String) msg.obj);
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				activity.payInProgress = true;
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
			// This checks the activity's flag, not the current status, so a status of 8000 or a
			// failure still syncs when payInProgress was already true.
			if (activity.payInProgress) {
				activity.syncPayResult(resultInfo);
			}
			break;
		}
	}
}
