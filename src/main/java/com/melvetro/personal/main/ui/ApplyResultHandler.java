/*
 * Reacts to the reply for a job application sent from JobDetailsV28AC. A what of 0 means success
 * and a what of 1 means failure, and msg.obj carries a HashMap whose "resultDec" entry holds the
 * server text. On success it marks the activity as applied, updates the apply button and sets
 * result 178. It then contacts the recruiter by the stored type: a phone call limited by the job's
 * start and end hour and minute, or a prefilled text message. On failure it either sends the user
 * to edit their profile or shows the text.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

/**
 * 处理兼职申请结果的 Handler
 */
class ApplyResultHandler extends DialogDismissHandler {
    /**
     * Activity whose jobData, flags and views this handler reads and changes; jobData must already
     * be loaded, because the success path reads it.
     */
    final JobDetailsV28AC activity;
    private int type;  // 应聘方式: 电话(0) 短信(1)
    /**
     * t is kept as type; a value other than 0 or 1 still marks the job as applied but contacts
     * nobody.
     */
    public ApplyResultHandler(JobDetailsV28AC jobDetailsV28AC, int t) {
        activity = jobDetailsV28AC;
        type = t;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs the DialogDismissHandler behaviour before any result is read.
        super.handleMessage(msg);

        // The cast is unchecked, so every message must carry a HashMap; a null obj passes the cast
        // but throws on the get for codes 0 and 1.
        @SuppressWarnings("unchecked")
        HashMap<String, Object> box = (HashMap<String, Object>) msg.obj;

        switch (msg.what) {

            case 0:
            case 1:
                String resultDesc = (String) box.get("resultDec");

                if (msg.what == 0) {
                    Toast.makeText(activity, resultDesc,
                            Toast.LENGTH_SHORT).show();
                    activity.applied = true;
                    activity.updateApplyButton(1);
                    // Result 178 goes to whichever activity started this one with
                    // startActivityForResult.
                    activity.setResult(178);
                    // Both contact types share this number; a missing entry gives null, which is
                    // passed on unchanged.
                    String recruitPhone = activity.jobData
                            .get("recruitPhone");
                    switch (type) {
                        case 0:
                            String hourLimitStart = activity.jobData
                                    .get("limitStartHour");
                            String minLimitStart = activity.jobData
                                    .get("limitStartMin");
                            String hourLimitEnd = activity.jobData
                                    .get("limitEndHour");
                            String minLimitEnd = activity.jobData
                                    .get("limitEndMin");
                            // The four limit strings go to Tools.call exactly as stored in
                            // jobData; nothing here parses or checks them.
                            Tools.call(activity, recruitPhone, true, hourLimitStart, minLimitStart, hourLimitEnd, minLimitEnd);
                            break;
                        case 1:
                            // The resource format string is filled in order: the contact name, the
                            // current user's name looked up through the database and preferences,
                            // the company name, and the ad title.
                            String msgContent = String.format(
                                    activity.getString(R.string.msg_content_apply_by_send_msg),
                                    activity.jobData.get("linkMan"),
                                    Tools.getCurrentUserName(activity.mApp
                                            .getDb(),
                                            activity.mPrefer),
                                    activity.jobData.get("companyName"),
                                    activity.jobData
                                            .get("advertisetitle"));
                            Tools.sendMsg(activity, recruitPhone, msgContent);
                            break;
                    }

                } else if (msg.what == 1) {
                    // 当失败消息是 没有公开的简历时，提示用户编辑并公开简历
                    if ("没有公开的简历".equals(resultDesc)) {
                        // Shows the profile prompt with argument 3 instead of a toast, so this
                        // failure text is never displayed.
                        Tools.tipUserToEditInfo(activity, 3);
                    }else{
                        Toast.makeText(activity, resultDesc,
                                Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }
}
