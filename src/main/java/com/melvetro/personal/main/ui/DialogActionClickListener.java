/*
 * Keeps the dialog it closes and the activity it applies through; on a click, dismiss runs before
 * applyForJob(2), so the dialog is gone before the application starts.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

/**
 * 关闭对话框并以方式 2 应聘的点击事件监听器
 */
class DialogActionClickListener implements View.OnClickListener {

    private final TwoButtonDialog dialog;
    final JobDetailsV28AC activity;

    DialogActionClickListener(JobDetailsV28AC activity, TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.applyForJob(2);
    }
}
