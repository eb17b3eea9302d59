/*
 * Handles the apply request sent from the details screen: both outcomes show the server message as
 * a toast, and only success (what 0) marks the train applied, refreshes the apply button and sets
 * the activity result that TrainListFragment checks in onActivityResult.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class DetailsApplyResultHandler extends DialogDismissHandler {
    final TrainDetailsAC activity;

    DetailsApplyResultHandler(TrainDetailsAC activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap map = (HashMap) msg.obj;
        switch (msg.what) {
            case 0:
            case 1:
                String message = (String) map.get("message");
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                if (msg.what != 0) {
                    return;
                }
                this.activity.isApplied = true;
                this.activity.updateApplyButton(this.activity.isApplied);
                // 187 tells the caller that the train was applied for
                this.activity.setResult(187);
                return;
            default:
                return;
        }
    }
}
