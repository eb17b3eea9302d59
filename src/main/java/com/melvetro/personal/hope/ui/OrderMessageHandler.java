/*
 * Shows the server's message as a toast for every outcome; only what 0 also flags the app's order
 * list as changed and asks the activity to refresh its order info.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class OrderMessageHandler extends DialogDismissHandler
{

    final OrderDetailAC activity;

    OrderMessageHandler(OrderDetailAC orderDetailAC)
    {
        activity = orderDetailAC;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // The cast requires msg.obj to be a HashMap whatever the what value.
        String message = (String)((HashMap)msg.obj).get("message");
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        switch(msg.what)
        {
        default:
            break;

        case 0:
            activity.mApp.orderListChanged = true;
            activity.updateOrderInfo();
            break;
        }
    }
}
