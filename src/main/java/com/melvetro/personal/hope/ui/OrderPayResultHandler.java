/*
 * Toasts the server's message after a pay result is reported. On what 0 it refreshes the order
 * only if AlipayResultHandler earlier set paySucceeded, and clears that flag afterwards.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class OrderPayResultHandler extends DialogDismissHandler
{

    final OrderDetailAC activity;

    OrderPayResultHandler(OrderDetailAC orderDetailAC)
    {
        activity = orderDetailAC;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        String message = (String)((HashMap)msg.obj).get("message");
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        switch(msg.what)
        {
        default:
            break;

        case 0:
            if(activity.paySucceeded)
            {
                // The order list is marked changed only when a coupon or a positive deduction was
                // used; with neither, only this order's info is refreshed.
                if(activity.coupon != null || activity.deductionAmount > 0.0D)
                    activity.mApp.orderListChanged = true;
                activity.updateOrderInfo();
                activity.paySucceeded = false;
            }
            break;
        }
    }
}
