/*
 * Click handler that closes the operation activity it was built with and does nothing else.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.view.View;

/** 关闭 Activity */
class OperationFinishClickListener implements View.OnClickListener {

    final SinceritymoneyOperationAC operationActivity;

    OperationFinishClickListener(SinceritymoneyOperationAC operationActivity) {
        this.operationActivity = operationActivity;
    }

    @Override
    public void onClick(View v) {
        operationActivity.finish();
    }
}
