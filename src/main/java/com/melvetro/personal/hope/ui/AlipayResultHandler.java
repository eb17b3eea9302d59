/*
 * Turns the raw pay result posted by AlipayPayTask into a PayResult, shows a toast chosen by its
 * status, and passes the result text on to the activity's handleAlipayResult.
 */
package com.melvetro.personal.hope.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.tool.alipay.PayResult;

class AlipayResultHandler extends Handler
{

    final OrderDetailAC activity;

    AlipayResultHandler(OrderDetailAC orderdetailac)
    {
        activity = orderdetailac;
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
            // Only status "9000" sets paySucceeded, which OrderPayResultHandler checks later;
            // "8000" and every other status just show a different toast.
            if(TextUtils.equals(s, "9000"))
            {
                Toast.makeText(activity, "\u652F\u4ED8\u6210\u529F", 0).show();
                activity.paySucceeded = true;
            } else
           if(TextUtils.equals(s, "8000"))
                Toast.makeText(activity, "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", 0).show();
            else
                Toast.makeText(activity, "\u652F\u4ED8\u5931\u8D25", 0).show();
            // Runs whatever the status was, so for what 1 the activity receives the result text in
            // every case.
            activity.handleAlipayResult(s1);
            break;
        }
    }
}
