/*
 * Receives the result of a chat login started from a list row and, unless the app is exiting,
 * closes the shared loading dialog and then either shows a failure toast or opens the chat for the
 * stored train.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.main.model.TrainData;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

class ApplyLoginHandler extends DialogDismissHandler {
    final TrainDataAdapter adapter;
    private TrainData data;

    public ApplyLoginHandler(TrainDataAdapter trainDataAdapter, TrainData data) {
        this.adapter = trainDataAdapter;
        this.data = data;
    }

    /**
     * This does not call super.handleMessage; the loading dialog is closed explicitly for each
     * known outcome, other what values are ignored, and nothing runs at all while app.isExiting is
     * true.
     */
    public void handleMessage(Message msg) {
        if (!this.adapter.app.isExiting) {
            switch (msg.what) {
                case ChatLoginHelper.LOGIN_FAILED:
                    LoadingDialogManager.getInstance().dismiss();
                    Toast.makeText(this.adapter.activity, "登录嗡嗡失败，请再次尝试", Toast.LENGTH_LONG).show();
                    return;
                case ChatLoginHelper.LOGIN_SUCCESS:
                    LoadingDialogManager.getInstance().dismiss();
                    this.adapter.openChat(this.data);
                    return;
                default:
                    return;
            }
        }
    }
}
