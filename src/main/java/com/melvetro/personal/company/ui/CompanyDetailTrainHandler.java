/*
 * Handles the result of loading a company's trainings. Success appends "releasedTrainList" to the
 * activity's releasedItems, and failure toasts "message". After either outcome, the released
 * section is shown and filled when releasedItems has anything, or hidden when it is empty.
 */
package com.melvetro.personal.company.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class CompanyDetailTrainHandler extends DialogDismissHandler {

    final CompanyDetailV28AC activity;

    /**
     * Uses the parent's no-argument constructor, unlike the sibling handlers, which pass a dismiss
     * flag.
     */
    CompanyDetailTrainHandler(CompanyDetailV28AC companyDetailV28AC) {
        activity = companyDetailV28AC;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                activity.releasedItems.addAll((ArrayList) result.get("releasedTrainList"));
                break;
            default:
                String jsonMsg = (String) result.get("message");
                Toast.makeText(activity, jsonMsg, Toast.LENGTH_SHORT).show();
                break;
        }
        // This check runs after both branches, so a failed request still shows items that
        // releasedItems already held from other results.
        if (activity.releasedItems != null && activity.releasedItems.size() > 0) {
            activity.releaseJobLl.setVisibility(View.VISIBLE);
            activity.showReleasedItems();
        } else {
            activity.releaseJobLl.setVisibility(View.GONE);   //要隐藏发布岗位的条目
        }
    }

}
