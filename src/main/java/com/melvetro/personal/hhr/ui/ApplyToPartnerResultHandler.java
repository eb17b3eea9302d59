/*
 * Handles the reply to the partner application. Codes 0 and 1 both toast the reply's resultDec
 * text, and only code 0 also hands result code 173 back to the caller and finishes the screen.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class ApplyToPartnerResultHandler extends DialogDismissHandler {
    final ApplyToPartnerAC activity;

    ApplyToPartnerResultHandler(ApplyToPartnerAC a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;

        // This is read before the switch, so msg.obj must hold a result map whatever the code.
        String resultDec = (String) resultMap.get("resultDec");
        switch (msg.what) {
            case 0:
            case 1:
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
                if (msg.what == 0) {
                    activity.setResult(173);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
