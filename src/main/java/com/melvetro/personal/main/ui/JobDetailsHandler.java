/*
 * Receives the job-details reply for JobDetailsV28AC. On what 0 it stores jobDetailsMap and
 * seeAlsoList from the HashMap in msg.obj into the activity. It then builds the screen in a fixed
 * order: initViews, bindListeners, initData. On what 1 it toasts the message entry, or a default
 * failure text when that entry is null or empty.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  详细信息 handler
 */
class JobDetailsHandler extends DialogDismissHandler {
    final JobDetailsV28AC activity;

    JobDetailsHandler(JobDetailsV28AC jobDetailsV28AC) {
        activity = jobDetailsV28AC;
    }

   @Override
   public  void handleMessage(Message msg) {
        super.handleMessage(msg);

        @SuppressWarnings("unchecked")
        HashMap<String, Object> box = (HashMap<String, Object>) msg.obj;

        switch (msg.what) {

            case 0:

                // jobData and seeAlsoJobs are set before the three setup calls, so those calls see
                // the new data.
                activity.jobData = (HashMap) box
                        .get("jobDetailsMap");
                activity.seeAlsoJobs = (ArrayList) box
                        .get("seeAlsoList");
                activity.initViews();
                activity.bindListeners();
                activity.initData();
                break;

            case 1:
                String resultDesc = (String) box.get("message");
                // TextUtils.isEmpty treats a missing key and an empty string the same, so both
                // fall back to the resource text.
                if(TextUtils.isEmpty(resultDesc)){
                    resultDesc=activity.getString(R.string.toast_get_job_details_failed);
                }
                Toast.makeText(activity, resultDesc,
                        Toast.LENGTH_SHORT).show();
                break;

        }

    }
}
