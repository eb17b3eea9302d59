/*
 * Handles a withdrawal result. Every code toasts "resultDec" from obj's map. On code 0 it deducts
 * the withdrawn amount from the shared wallet balance, flags the wallet as changed, sets result
 * 148 and closes the screen.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class WithdrawBalanceResultHandler extends DialogDismissHandler {

    final WithdrawBalanceAC activity;

    WithdrawBalanceResultHandler(WithdrawBalanceAC activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String, String> hashMap = (HashMap<String, String>) msg.obj;
        String resultDec = hashMap.get("resultDec");
        Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
        switch (msg.what) {
            case 0: {
                // Lets other screens see the balance changed.
                activity.mApp.walletChanged = true;
                // The amount comes from activity.moneyText, which must parse as a double: a
                // balance of 100.0 and text "30.5" leave 69.5. The wallet is static, so all users
                // of WithdrawBalanceAC.wallet see the new value.
                WithdrawBalanceAC.wallet.setBalance(WithdrawBalanceAC.wallet.getBalance()
                        - Double.parseDouble(activity.moneyText));
                activity.setResult(148);
                activity.finish();
                break;
            }

            default:
                break;
        }

    }

}
