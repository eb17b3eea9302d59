/*
 * Handles the coupon total for a repayment: on what 0 it parses totalStr into availableCouponCount
 * and calls updateCouponDisplay, and on what 1 it toasts resultDec.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class RePaymentTotalHandler extends DialogDismissHandler
{

    final RePaymentBillDetailAC activity;

    RePaymentTotalHandler(RePaymentBillDetailAC rePaymentBillDetailAC)
    {
        activity = rePaymentBillDetailAC;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        HashMap result = (HashMap)msg.obj;
        switch(msg.what)
        {
        case 0:
            String totalStr = (String)result.get("totalStr");
            // Integer.parseInt throws on a null or non-numeric totalStr, and updateCouponDisplay
            // is then never reached.
            activity.availableCouponCount = Integer.parseInt(totalStr);
            activity.updateCouponDisplay();
            break;

        case 1:
            String resultDec = (String)result.get("resultDec");
            Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
