package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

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
     * Codes other than LOGIN_SUCCESS and LOGIN_FAILED leave it showing.
     */
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case ChatLoginHelper.LOGIN_SUCCESS:
                LoadingDialogManager.getInstance().dismiss();
                activity.openChat();

                break;
            case ChatLoginHelper.LOGIN_FAILED:
                LoadingDialogManager.getInstance().dismiss();
                Toast.makeText(activity, "登录嗡嗡失败，请再次尝试",
                        Toast.LENGTH_LONG).show();
                break;

        }
    }
}
