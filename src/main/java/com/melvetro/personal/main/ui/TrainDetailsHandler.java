/*
 * Handles the train details request: on success the details map is stored on the activity and the
 * screen is built from it, and on failure a toast shows the server message or a default text.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class TrainDetailsHandler extends DialogDismissHandler {
    final TrainDetailsAC activity;

    TrainDetailsHandler(TrainDetailsAC activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap map = (HashMap) msg.obj;
        switch (msg.what) {
            case 0:
                // trainDetails is assigned before the three init calls run, and a failed request
                // never runs them.
                this.activity.trainDetails = (HashMap) map.get("trainDetailsMap");
                this.activity.initViews();
                this.activity.initData();
                this.activity.initListeners();
                return;
            case 1:
                String message = (String) map.get("message");
                // An empty or missing message falls back to the string resource.
                Toast.makeText(this.activity, TextUtils.isEmpty(message)
                        ? this.activity.getString(R.string.toast_get_job_details_failed) : message,
                        Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
