/*
 * Receives the trade number created for an order: on what 0 it stores outtradeNo on the activity
 * and starts payWithAlipay, and on what 1 it toasts the server's message.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class OutTradeNoHandler extends DialogDismissHandler
{

    final OrderDetailAC activity;

    OutTradeNoHandler(OrderDetailAC orderDetailAC)
    {
        activity = orderDetailAC;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        HashMap result = (HashMap)msg.obj;
        switch(msg.what)
        {
        default:
            break;

        case 0:
            // Assigned first, so the activity's field is already set when payWithAlipay runs.
            activity.outTradeNo = (String)result.get("outtradeNo");
            activity.payWithAlipay();
            break;

        case 1:
            String message = (String)result.get("message");
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
