/*
 * Handles the reply to a collect request for the current job. For what 0 or 1 it shows the
 * resultDec text from the HashMap in msg.obj. Only for 0 does it mark the job as collected and
 * switch the menu label to already collected.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class CollectResultHandler
        extends DialogDismissHandler {

    final JobDetailsV28AC activity;

    CollectResultHandler(JobDetailsV28AC jobDetailsV28AC) {
        activity = jobDetailsV28AC;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        // The cast runs before the switch, so msg.obj must be a HashMap or null for every code; a
        // null obj fails only for 0 and 1.
        @SuppressWarnings("unchecked")
        HashMap<String, Object> box = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
            case 1:
                String resultDesc = (String) box.get("resultDec");
                Toast.makeText(activity, resultDesc,
                        Toast.LENGTH_SHORT).show();
                if (msg.what == 0) {
                    activity.collected = true;
                    activity.collectMenuTv.setText(R.string.already_collect);
                }
                break;
        }
    }
}
