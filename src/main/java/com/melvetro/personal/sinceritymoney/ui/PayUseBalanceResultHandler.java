/*
 * Handles the balance-payment reply. On code 0 it flags the app's wallet as changed, for codes 0
 * and 1 it shows resultDec, and it closes the activity for every code.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/** 支付结果的处理 */
class PayUseBalanceResultHandler extends DialogDismissHandler {

    final PayUseBalanceAC payUseBalanceActivity;

    PayUseBalanceResultHandler(PayUseBalanceAC payUseBalanceActivity) {
        this.payUseBalanceActivity = payUseBalanceActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String,Object> resultMap = (HashMap<String, Object>) msg.obj;
        String resultDec = (String) resultMap.get("resultDec");
        switch (msg.what){
            case 0://支付成功
                // There is no break here: success falls through into case 1, so the same toast
                // shows for both outcomes.
                payUseBalanceActivity.mApp.walletChanged = true;
            case 1://支付失败
                Toast.makeText(payUseBalanceActivity, resultDec, Toast.LENGTH_SHORT).show();
                break;
        }

        payUseBalanceActivity.finish();
    }

}
