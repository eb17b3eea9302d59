/*
 * Turns the result of a job details request into screen state. On success it stores the job map in
 * the activity, takes the job id, and sets commented when commentCount is above zero. It then sets
 * up views, binds listeners and shows the job info, in that order. On failure it toasts the server
 * message, or a default string resource when the message is empty.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

@SuppressWarnings("unchecked")
class JobDetailsHandler extends DialogDismissHandler {

    final MyJobDetailsV28AC activity;

    JobDetailsHandler(MyJobDetailsV28AC activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String message;
        HashMap<String, Object> responseMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                // 网络访问成功
                activity.dataMap = (HashMap<String, String>) responseMap
                        .get("myJobMap");
                activity.jobId = activity.dataMap.get("idFromNet");
                // commentCount is parsed with Integer.parseInt, so a missing or non-numeric value
                // throws NumberFormatException; "0" gives false and "3" gives true.
                activity.commented = Integer.parseInt(activity.dataMap
                        .get("commentCount")) > 0;
                // These three calls run only after dataMap, jobId and commented are set, and views
                // are set up before listeners are bound.
                activity.initViews();
                activity.bindListeners();
                activity.showJobInfo();
                break;
            case 1:
                // 网络访问失败
                message = (String) responseMap.get("message");
                // TextUtils.isEmpty treats both null and an empty string as empty, so either falls
                // back to the default text.
                if (TextUtils.isEmpty(message)) {
                    message = activity
                            .getString(R.string.toast_get_job_details_failed);
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
