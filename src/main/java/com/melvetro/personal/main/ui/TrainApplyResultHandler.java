/*
 * Handles the apply request sent from a list row: both outcomes show the server message, and on
 * success (what 0) the train at the adapter's selectedPosition is marked applied and the list
 * redrawn.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.main.model.TrainData;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class TrainApplyResultHandler extends DialogDismissHandler {
    final TrainDataAdapter adapter;

    TrainApplyResultHandler(TrainDataAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap map = (HashMap) msg.obj;
        switch (msg.what) {
            case 0:
            case 1:
                String message = (String) map.get("message");
                Toast.makeText(this.adapter.activity, message, Toast.LENGTH_SHORT).show();
                if (msg.what != 0) {
                    return;
                }
                // selectedPosition must still point at the applied row when the reply arrives, and
                // an out-of-range index throws from get.
                this.adapter.trainList.get(this.adapter.selectedPosition).setApply(true);
                this.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
