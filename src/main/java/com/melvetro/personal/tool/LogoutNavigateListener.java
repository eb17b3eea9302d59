/*
 * Click handler for a logout confirmation. It dismisses the dialog, marks the app as exiting when
 * the host is MainV2AC, starts LoginAC in a cleared task and finishes the current activity.
 */
package com.melvetro.personal.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.login.ui.LoginAC;
import com.melvetro.personal.main.ui.MainV2AC;

/**
 *  退出登录
 */
class LogoutNavigateListener implements View.OnClickListener {

    private final TwoButtonDialog dialog;
    private final Activity activity;

    LogoutNavigateListener(TwoButtonDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, LoginAC.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so LoginAC starts
        // as the only one and back cannot return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // isExiting is set before startActivity and finish, so it is already true while the old
        // activities close.
        if (activity instanceof MainV2AC) {
            ((MainV2AC) activity).getApp().isExiting = true;
        }

        activity.startActivity(intent);
        activity.finish();
    }
}
