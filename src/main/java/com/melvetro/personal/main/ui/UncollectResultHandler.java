/*
 * Handles the reply to removing the current job from the user's collection. For what 0 or 1 it
 * toasts the resultDec text from the HashMap in msg.obj. Only 0 clears the activity's collected
 * flag and resets the menu label to collect; other codes do nothing beyond the
 * DialogDismissHandler behaviour.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/**
 * Handler that handles the result of uncollecting
 */
class UncollectResultHandler extends DialogDismissHandler{

    UncollectResultHandler(JobDetailsV28AC jobDetailsV28AC) {
        activity=jobDetailsV28AC;
    }

    final JobDetailsV28AC activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast runs before the switch, so a null obj fails only for codes 0 and 1, where
        // resultDec is read.
        @SuppressWarnings("unchecked")
        HashMap<String, Object> box = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {

            case 0:
            case 1:
                String resultDesc = (String) box.get("resultDec");
                Toast.makeText(activity, resultDesc,
                        Toast.LENGTH_SHORT).show();
                if (msg.what == 0) {
                    // collected is also read by BackClickListener.
                    activity.collected = false;
                    activity.collectMenuTv.setText(R.string.collect);
                }
                break;
        }
    }

}
