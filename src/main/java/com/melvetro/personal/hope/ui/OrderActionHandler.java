package com.melvetro.personal.hope.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;

class OrderActionHandler extends DialogDismissHandler
{

    final OrderDetailAC activity;

    OrderActionHandler(OrderDetailAC orderDetailAC)
    {
        activity = orderDetailAC;
    }

    /**
     * what 1 creates a repayment order. what 2 stores the obj string as payPassword before
     * submitting. Other values are ignored.
     */
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch(msg.what)
        {
        default:
            break;

        case 1:
            activity.createRepaymentOrder();
            break;

        case 2:
            activity.payPassword = (String)msg.obj;
            activity.submitRepayment();
            break;
        }
    }
}
