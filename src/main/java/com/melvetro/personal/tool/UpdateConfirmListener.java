/*
 * Confirm-button listener for an update dialog. It always closes the dialog, then starts an
 * ApkDownloadTask for apkUrl with a NotificationHandler built on the same context.
 */
package com.melvetro.personal.tool;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.download.ApkDownloadTask;

/**
 *  更新 -> 新版本
 */
class UpdateConfirmListener implements View.OnClickListener {

    private final TwoButtonDialog updateDialog;
    private final String apkUrl;
    private final Context context;

    UpdateConfirmListener(TwoButtonDialog updateDialog, String apkUrl, Context context) {
        this.updateDialog = updateDialog;
        this.apkUrl = apkUrl;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        updateDialog.dismiss();
        // Nothing starts when the static ApkDownloadTask.running flag is already true or when
        // apkUrl is null or empty, so repeated taps while the flag is set start no second task.
        if (!ApkDownloadTask.running && !TextUtils.isEmpty(apkUrl)) {
            new ApkDownloadTask(context, new NotificationHandler(context)).execute(apkUrl);
        }
    }
}
