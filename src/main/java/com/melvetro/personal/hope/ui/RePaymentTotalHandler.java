package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class RePaymentTotalHandler extends DialogDismissHandler
{

    final RePaymentBillDetailAC activity;

    RePaymentTotalHandler(RePaymentBillDetailAC repaymentbilldetailac)
    {
        activity = repaymentbilldetailac;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        HashMap hashmap = (HashMap)message.obj;
        switch(message.what)
        {
        case 0:
            String s = (String)hashmap.get("totalStr");
            // "totalStr" must be an integer string. A bad value throws before updateCouponDisplay
            // runs.
            activity.availableCouponCount = Integer.parseInt(s);
            activity.updateCouponDisplay();
            break;

        case 1:
            String s1 = (String)hashmap.get("resultDec");
            Toast.makeText(activity, s1, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
