/*
 * Loads the user's relation to the shown job into JobDetailsV28AC and then redraws the job. With
 * what 1 it marks the job as applied, and as not collected, not commented and needing no question.
 * With what 0 it copies isApply, isCollect, isComment, mApply and haveQuestion from the HashMap in
 * msg.obj. Every code, including unknown ones, ends in showJobInfo.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/**
 * 应聘状态处理 Handler
 */
class ApplyStatusHandler extends DialogDismissHandler {
    final JobDetailsV28AC activity;

    ApplyStatusHandler(JobDetailsV28AC jobDetailsV28AC) {
        activity = jobDetailsV28AC;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            // No payload is read for this code, so msg.obj may be null here.
            case 1:
                activity.applied = true;
                activity.collected = false;
                activity.hasCommented = false;
                activity.collectMenuTv.setText(R.string.collect);
                activity.questionRequired = false;
                break;

            case 0:
                @SuppressWarnings("unchecked")
                HashMap<String, Object> box = (HashMap<String, Object>) msg.obj;
                // Each Boolean is unboxed, so a missing key throws NullPointerException and
                // showJobInfo is not reached.
                activity.applied = (Boolean) box.get("isApply");
                activity.collected = (Boolean) box.get("isCollect");
                activity.hasCommented = (Boolean) box
                        .get("isComment");

                activity.collectMenuTv.setText(activity.collected ? R.string.already_collect
                        : R.string.collect);
                activity.detailText = (String) box
                        .get("mApply");
                activity.questionRequired = (Boolean) box
                        .get("haveQuestion");
                break;

            default:
                break;
        }
        activity.showJobInfo();

    }
}
