package com.melvetro.personal.hope.ui;

import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.PayMethodDialog;
import com.melvetro.personal.model.MyWallet;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class WalletDialogHandler extends DialogDismissHandler
{

    final OrderDetailAC activity;

    WalletDialogHandler(OrderDetailAC orderdetailac)
    {
        activity = orderdetailac;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        HashMap hashmap = (HashMap)message.obj;
        switch(message.what)
        {
        case 0:
            // "haveWallet" must be present, because unboxing a missing value throws.
            boolean flag = ((Boolean)hashmap.get("haveWallet")).booleanValue();
            if(flag)
            {
                MyWallet mywallet = (MyWallet)hashmap.get("myWallet");
                activity.walletBalance = mywallet.getBalance();
                activity.walletId = mywallet.getIdFromNet();
            } else
            {
                // no wallet yet
                activity.walletBalance = -11D;
            }
            break;

        default:
            // wallet request failed
            activity.walletBalance = -12D;
            break;
        }
        // The dialog opens on every outcome. Without a real balance, walletBalance carries a
        // negative marker: -11 for no wallet, -12 for failure. Choices come back through a new
        // OrderActionHandler.
        PayMethodDialog paymethoddialog = new PayMethodDialog(activity, activity.walletBalance, activity.getString(R.string.installment), activity.payableAmount, new OrderActionHandler(activity));
        paymethoddialog.show();
    }
}
