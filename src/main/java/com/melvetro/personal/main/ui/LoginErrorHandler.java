package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;

/**
 *登录结果处理.
 */
class LoginErrorHandler extends DialogDismissHandler{
    final JobDetailsV28AC activity;

    LoginErrorHandler(JobDetailsV28AC jobDetailsV28AC) {
        activity = jobDetailsV28AC;
    }


    /**
     * super.handleMessage is not called here, so each case dismisses the loading dialog itself.
     * Codes other than 999 and 998 leave it showing.
     */
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 999:
                LoadingDialogManager.getInstance().dismiss();
                activity.openChat();

                break;
            case 998:
                LoadingDialogManager.getInstance().dismiss();
                Toast.makeText(activity, "登录嗡嗡失败，请再次尝试",
                        Toast.LENGTH_LONG).show();
                break;

        }
    }
}
