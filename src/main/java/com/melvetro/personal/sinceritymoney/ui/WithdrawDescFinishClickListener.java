/*
 * Click handler that closes the withdraw-description activity without calling withdraw().
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.view.View;

/** 关闭提现窗口 */
class WithdrawDescFinishClickListener implements View.OnClickListener {

    final SinceritymoneyWithdrawDescAC withdrawDescActivity;

    WithdrawDescFinishClickListener(SinceritymoneyWithdrawDescAC withdrawDescActivity) {
        this.withdrawDescActivity = withdrawDescActivity;
    }

    @Override
    public void onClick(View v) {
        withdrawDescActivity.finish();
    }
}
