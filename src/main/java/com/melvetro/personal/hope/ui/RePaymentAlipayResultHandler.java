package com.melvetro.personal.hope.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.tool.alipay.PayResult;

class RePaymentAlipayResultHandler extends Handler
{

    final RePaymentBillDetailAC activity;

    RePaymentAlipayResultHandler(RePaymentBillDetailAC rePaymentBillDetailAC)
    {
        activity = rePaymentBillDetailAC;
    }

    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        default:
            break;

        case 1:
            PayResult payResult = new PayResult((String)msg.obj);
            String result = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Only status "9000" sets paySucceeded. "8000" and all other statuses just show
            // different toasts.
            if(TextUtils.equals(resultStatus, "9000"))
            {
                Toast.makeText(activity, "\u652F\u4ED8\u6210\u529F", Toast.LENGTH_SHORT).show();
                activity.paySucceeded = true;
            } else
           if(TextUtils.equals(resultStatus, "8000"))
                Toast.makeText(activity, "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "\u652F\u4ED8\u5931\u8D25", Toast.LENGTH_SHORT).show();
            // Gets the raw result text for every status, not only success.
            activity.syncPayResult(result);
            break;
        }
    }
}
