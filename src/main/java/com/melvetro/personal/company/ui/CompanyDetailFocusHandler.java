/*
 * Handles the reply to the add-favorite request from CompanyDetailV28AC.focusCompany. For what
 * codes 0 and 1 it shows the server's result text. Only for code 0 does it mark the activity as
 * following, store the returned favId and switch the icon to its cancel state.
 */
package com.melvetro.personal.company.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class CompanyDetailFocusHandler extends DialogDismissHandler {
    final CompanyDetailV28AC activity;

    CompanyDetailFocusHandler(CompanyDetailV28AC activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The cast happens before the switch, so msg.obj must be a HashMap or null; a null map
        // fails only inside case 0 or 1, where map.get is called.
        HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;

        switch (msg.what) {
            case 0:
            case 1:
                String resultDesc = (String) map.get("resultDec");
                Toast.makeText(activity, resultDesc, Toast.LENGTH_SHORT).show();

                // Code 1 only shows the toast and leaves isFocused, favId and the icon unchanged.
                if (msg.what == 0) {
                    activity.isFocused = true;
                    activity.favId = (String) map.get("");
                    activity.focusIv.setImageResource(R.drawable.ic_company_cancel_attention);
                }
                break;
            default:
                break;
        }
    }
}
