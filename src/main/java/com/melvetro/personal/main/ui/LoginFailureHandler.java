/*
 * Receives the result of a chat login started on the train details screen: both known outcomes
 * close the shared loading dialog, failure shows a long toast and success opens the chat, while
 * other what values are ignored.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

class LoginFailureHandler extends DialogDismissHandler {
    final TrainDetailsAC activity;

    LoginFailureHandler(TrainDetailsAC activity) {
        this.activity = activity;
    }

    /**
     * super.handleMessage is not called, so the dismiss calls below are what close the loading
     * dialog.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ChatLoginHelper.LOGIN_FAILED:
                LoadingDialogManager.getInstance().dismiss();
                Toast.makeText(this.activity, "登录嗡嗡失败，请再次尝试", Toast.LENGTH_LONG).show();
                return;
            case ChatLoginHelper.LOGIN_SUCCESS:
                LoadingDialogManager.getInstance().dismiss();
                this.activity.openChat();
                return;
            default:
                return;
        }
    }
}
