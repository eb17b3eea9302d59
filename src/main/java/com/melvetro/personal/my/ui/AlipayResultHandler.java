/*
 * Turns the raw Alipay result string sent by AlipayPayTask into a PayResult and shows a toast for
 * success, pending or failure. It forwards the result text to the activity when the activity's
 * paying flag is set. Only what 1 is handled; any other message is ignored.
 */
package com.melvetro.personal.my.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.tool.alipay.PayResult;

class AlipayResultHandler extends Handler {
	
	final RecommendationPayMethodAC activity;
	
	AlipayResultHandler(RecommendationPayMethodAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String)msg.obj);
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				activity.paying = true;
			}
			else if (TextUtils.equals(resultStatus, "8000")) {
				// 判断resultStatus 为“8000”则代表支付结果确认中
				Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
			}
			else {
				// 其他值视为支付失败
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
			
			// Only the success branch sets paying here, so pending and failed results reach
			// handlePayResult only if paying was already true.
			if(activity.paying) {
				activity.handlePayResult(resultInfo);
			}
			break;
		}
		default:
			break;
		}
	}
	
}
