/*
 * Parses the raw pay result posted by RePaymentAlipayTask, toasts according to its status, and
 * forwards the result text to syncPayResult on the repayment activity.
 */
package com.melvetro.personal.hope.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.tool.alipay.PayResult;

class RePaymentAlipayResultHandler extends Handler
{

    final RePaymentBillDetailAC activity;

    RePaymentAlipayResultHandler(RePaymentBillDetailAC repaymentbilldetailac)
    {
        activity = repaymentbilldetailac;
    }

    public void handleMessage(Message message)
    {
        String s;
        String s1;
        switch(message.what)
        {
        default:
            break;

        case 1: // '\001'
            PayResult payresult = new PayResult((String)message.obj);
            s1 = payresult.getResult();
            s = payresult.getResultStatus();
            // Only status "9000" sets isLoading on the activity; "8000" and all other statuses
            // change nothing except which toast appears.
            if(TextUtils.equals(s, "9000"))
            {
                Toast.makeText(activity, "\u652F\u4ED8\u6210\u529F", 0).show();
                activity.isLoading = true;
            } else
           if(TextUtils.equals(s, "8000"))
                Toast.makeText(activity, "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", 0).show();
            else
                Toast.makeText(activity, "\u652F\u4ED8\u5931\u8D25", 0).show();
            // Called for every status once what is 1, so the result text reaches the activity
            // whether or not the payment succeeded.
            activity.syncPayResult(s1);
            break;
        }
    }
}
