/*
 * Calls the Alipay SDK with the repayment order string and posts the raw result to the activity's
 * payStateTracker as what 1, the value RePaymentAlipayResultHandler acts on.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class RePaymentAlipayTask
    implements Runnable
{

    private final String orderInfo;
    final RePaymentBillDetailAC activity;

    RePaymentAlipayTask(RePaymentBillDetailAC rePaymentBillDetailAC, String info)
    {
        activity = rePaymentBillDetailAC;
        orderInfo = info;
    }

    public void run()
    {
        String result = (new PayTask(activity)).pay(orderInfo);
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        activity.payStateTracker.sendMessage(message);
    }
}
