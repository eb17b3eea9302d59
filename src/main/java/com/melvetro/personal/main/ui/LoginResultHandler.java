/*
 * Reacts to the chat login started from a row's contact button. On success it closes the loading
 * dialog and opens the chat for the job given at construction. On failure it closes the dialog and
 * shows a long toast. Other codes are ignored.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

/**
 * Handles the chat login result. It acts only while app.isExiting is false; otherwise the loading
 * dialog stays open here.
 */
class LoginResultHandler extends DialogDismissHandler {
    private JobV28 job;
    final JobListAdapter adapter;

    public LoginResultHandler(JobListAdapter adapter, JobV28 job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!adapter.app.isExiting) {

            switch (msg.what) {
                // chat login succeeded
                case ChatLoginHelper.LOGIN_SUCCESS:
                    // Unlike ApplyResultHandler2, this handler never calls the parent's
                    // handleMessage, so the loading dialog is closed here explicitly in both
                    // handled cases.
                    LoadingDialogManager.getInstance().dismiss();
                    adapter.openChat(job);
                    break;
                // chat login failed
                case ChatLoginHelper.LOGIN_FAILED:
                    LoadingDialogManager.getInstance().dismiss();
                    Toast.makeText(adapter.activity, "登录嗡嗡失败，请再次尝试", Toast.LENGTH_LONG).show();

                    break;
                default:
                    break;
            }
        }
    }
}
