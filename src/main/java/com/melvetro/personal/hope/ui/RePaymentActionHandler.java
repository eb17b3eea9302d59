/*
 * Receives the trade number for an installment repayment. On what 0 it stores outtradeNo and then,
 * depending on the actionType fixed at construction, starts the Alipay payment (1) or executes the
 * repayment (2). On what 1 it toasts the server's message.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class RePaymentActionHandler extends DialogDismissHandler
{

    /**
     * 1 leads to startAlipayPayment and 2 to executeRepayment; any other value stores the trade
     * number but starts nothing.
     */
    private int actionType;
    final RePaymentBillDetailAC activity;

    public RePaymentActionHandler(RePaymentBillDetailAC rePaymentBillDetailAC, int type)
    {
        activity = rePaymentBillDetailAC;
        actionType = type;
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
            activity.outTradeNo = (String)result.get("outtradeNo");
            switch(actionType)
            {
            case 1:
                activity.startAlipayPayment();
                break;

            case 2:
                activity.executeRepayment();
                break;
            }
            break;

        case 1:
            String message = (String)result.get("message");
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
