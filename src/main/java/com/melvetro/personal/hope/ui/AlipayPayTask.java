/*
 * Runs the Alipay SDK pay call with the given order string and posts the raw result to the
 * activity's payResultHandler as a message with what 1, the value AlipayResultHandler acts on.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask
    implements Runnable
{

    private final String orderInfo;
    final OrderDetailAC activity;

    AlipayPayTask(OrderDetailAC orderDetailAC, String info)
    {
        activity = orderDetailAC;
        orderInfo = info;
    }

    public void run()
    {
        String result = (new PayTask(activity)).pay(orderInfo);
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        activity.payResultHandler.sendMessage(message);
    }
}
