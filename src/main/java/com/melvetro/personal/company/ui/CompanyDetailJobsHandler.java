/*
 * Handles the result of loading a company's released jobs. Code 0 appends the "releasedJobList"
 * entry to the activity's releasedItems and asks the activity to load them. Other codes dismiss
 * the loading dialog and toast the "message" string.
 */
package com.melvetro.personal.company.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class CompanyDetailJobsHandler extends DialogDismissHandler {

    final CompanyDetailV28AC activity;

    public CompanyDetailJobsHandler(CompanyDetailV28AC companyDetailV28AC, boolean dismissDialogAfterExcute) {
        super(dismissDialogAfterExcute);
        this.activity = companyDetailV28AC;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                // Items are appended, not replaced, so each successful result adds to what
                // releasedItems already holds. The entry must be present, since addAll rejects
                // null.
                activity.releasedItems.addAll((ArrayList) result.get("releasedJobList"));
                activity.loadReleasedItems();
                break;
            default:
                LoadingDialogManager.getInstance().dismiss();
                String jsonMsg = (String) result.get("message");
                Toast.makeText(activity, jsonMsg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
