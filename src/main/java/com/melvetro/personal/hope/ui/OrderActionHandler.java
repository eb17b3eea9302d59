package com.melvetro.personal.hope.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;

class OrderActionHandler extends DialogDismissHandler
{

    final OrderDetailAC activity;

    OrderActionHandler(OrderDetailAC orderdetailac)
    {
        activity = orderdetailac;
    }

    /**
     * what 1 creates a repayment order. what 2 stores the obj string as payPassword before
     * submitting. Other values are ignored.
     */
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        default:
            break;

        case 1:
            activity.createRepaymentOrder();
            break;

        case 2:
            activity.payPassword = (String)message.obj;
            activity.submitRepayment();
            break;
        }
    }
}
