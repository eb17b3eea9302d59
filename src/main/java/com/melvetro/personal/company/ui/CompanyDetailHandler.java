/*
 * Routes a company-detail result by message code on the main thread. Code 0 hands the result map
 * to the activity for binding. Any other code dismisses the shared loading dialog and toasts the
 * map's "message" string. The parent class handles every message first.
 */
package com.melvetro.personal.company.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class CompanyDetailHandler extends DialogDismissHandler {

    final CompanyDetailV28AC activity;

    public CompanyDetailHandler(CompanyDetailV28AC companyDetailV28AC, boolean dismissDialogAfterExcute) {
        super(dismissDialogAfterExcute);
        activity = companyDetailV28AC;
    }

    @Override
    public void handleMessage(Message msg) {
        // The parent handling runs before the result is cast, on every message and whatever its
        // code.
        super.handleMessage(msg);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                activity.bindCompanyInfo(result);
                break;
            default:
                LoadingDialogManager.getInstance().dismiss();
                String jsonMsg = (String) result.get("message");
                Toast.makeText(activity, jsonMsg, Toast.LENGTH_SHORT).show();

                break;
        }
    }

}
