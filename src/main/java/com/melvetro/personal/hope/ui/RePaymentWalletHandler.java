package com.melvetro.personal.hope.ui;

import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.PayMethodDialog;
import com.melvetro.personal.model.MyWallet;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class RePaymentWalletHandler extends DialogDismissHandler
{

    final RePaymentBillDetailAC activity;

    RePaymentWalletHandler(RePaymentBillDetailAC rePaymentBillDetailAC)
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
            // "haveWallet" must be present, because unboxing a missing value throws.
            boolean haveWallet = ((Boolean)result.get("haveWallet")).booleanValue();
            if(haveWallet)
            {
                MyWallet wallet = (MyWallet)result.get("myWallet");
                activity.walletBalance = wallet.getBalance();
                activity.walletId = wallet.getIdFromNet();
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
        // The dialog opens on every outcome. walletBalance holds -11 for no wallet and -12 for a
        // failed request. The amount passed is totalFee, and choices return through a new
        // RePaymentBillDetailRefreshHandler.
        PayMethodDialog dialog = new PayMethodDialog(activity, activity.walletBalance, activity.getString(R.string.installment), activity.totalFee, new RePaymentBillDetailRefreshHandler(activity));
        dialog.show();
    }
}
