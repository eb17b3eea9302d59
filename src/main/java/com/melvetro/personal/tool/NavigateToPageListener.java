/*
 * Click listener for a dialog about missing profile data. It dismisses the dialog and, depending
 * on lackResult, opens the page where that data is entered.
 */
package com.melvetro.personal.tool;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.personalcenter.ui.PersonalInfoEditV28AC;
import com.melvetro.personal.personalcenter.ui.ResumeManagerAC;

/**
 *  根据缺少的资料跳转到对应页面
 */
class NavigateToPageListener implements View.OnClickListener {

    private final TwoButtonDialog dialog;
    private final int lackResult;
    private final Context context;

    NavigateToPageListener(TwoButtonDialog dialog, int lackResult, Context context) {
        this.dialog = dialog;
        this.lackResult = lackResult;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, for every lackResult value, including values that open no
        // page.
        dialog.dismiss();
        Intent intent = null;

        // A lackResult of 2 opens PersonalInfoEditV28AC and 3 opens ResumeManagerAC. A value of 1,
        // or any other value, leaves intent null, so the click only closes the dialog.
        switch (lackResult) {
            case 1:// 身份认证
                break;
            case 2: // 基本信息
                intent = new Intent(context, PersonalInfoEditV28AC.class);
                break;
            case 3: // 简历
                intent = new Intent(context, ResumeManagerAC.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
