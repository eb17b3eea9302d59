/*
 * Receives the candidate job list for the task detail screen. On code 0 it stores the applyList
 * entries, parses count into selectedJob, and builds the job-choice dialog over those entries, so
 * the confirm and cancel handlers have a jobPicker to use. Other codes leave these fields as they
 * were.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Message;

import com.melvetro.personal.hhr.model.AuctionApply;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class PartnerTaskDetailDataHandler extends DialogDismissHandler {
    final PartnerTaskDetailAC activity;

    PartnerTaskDetailDataHandler(PartnerTaskDetailAC a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                @SuppressWarnings("unchecked")
                ArrayList<AuctionApply> candidateList = (ArrayList<AuctionApply>) resultMap.get("applyList");
                activity.candidates = candidateList;
                // count must be a numeric string, or parseInt throws.
                activity.selectedJob = Integer.parseInt((String) resultMap.get("count"));

                activity.jobPicker = new PartnerTaskChoiceDialog(activity, activity, activity.candidates);
                break;
            default:
                break;
        }
    }
}
