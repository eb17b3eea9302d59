/*
 * Shows the "resultDec" text from the message's String map as a toast for codes 0 and 1. Other
 * codes get only the base handling.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class VerifyPhoneVerifyHandler extends DialogDismissHandler {

    final VerifyPhoneVerifycodeAC activity;

    VerifyPhoneVerifyHandler(VerifyPhoneVerifycodeAC activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
            // Both codes are handled the same way; obj is cast only for them, so other codes may
            // carry any object.
            case 1: {
                HashMap<String, String> hashMap = (HashMap<String, String>) msg
                        .obj;
                String resultDec = hashMap.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            default:
                break;
        }

    }

}
