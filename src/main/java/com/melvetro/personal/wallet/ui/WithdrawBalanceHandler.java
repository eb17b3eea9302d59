/*
 * Shows a toast with "resultDec" from the message's String map for codes 0 and 1 after the base
 * handling. It changes no state on the activity.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class WithdrawBalanceHandler extends DialogDismissHandler {

    final WithdrawBalanceAC activity;

    WithdrawBalanceHandler(WithdrawBalanceAC activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Codes 0 and 1 are handled the same way; obj is cast to a map only in these two
            // branches.
            case 0: {
                HashMap<String, String> hashMap = (HashMap<String, String>) msg.obj;
                String resultDec = hashMap.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT)
                        .show();

                break;
            }
            case 1: {
                HashMap<String, String> hashMap = (HashMap<String, String>) msg.obj;
                String resultDec = hashMap.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            // Other codes are neither read nor shown.
            default:
                break;
        }
    }

}
