package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class OutTradeNoHandler extends DialogDismissHandler
{

    final OrderDetailAC activity;

    OutTradeNoHandler(OrderDetailAC orderdetailac)
    {
        activity = orderdetailac;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        HashMap hashmap = (HashMap)message.obj;
        switch(message.what)
        {
        default:
            break;

        case 0:
            // Stored first, then payment starts. On what 1 no payment starts and only the server
            // message is shown.
            activity.outTradeNo = (String)hashmap.get("outtradeNo");
            activity.payWithAlipay();
            break;

        case 1:
            String s = (String)hashmap.get("message");
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
