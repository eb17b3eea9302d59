/*
 * Runs the base handler's handling for each message, then reloads bank info with the flag true,
 * but only for what 0.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;

class OldBindCardHandler extends DialogDismissHandler {

    final OldBindCardAC2 activity;

    OldBindCardHandler(OldBindCardAC2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message codes other than 0 get only the base handling.
            case 0:
                activity.loadBankInfo(true);
                break;

            default:
                break;
        }
    }
}
