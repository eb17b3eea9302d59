/*
 * Click handler that only forwards to the withdraw screen's withdraw() and adds no checks of its
 * own, so any input checks are left to that method.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.view.View;

/** 提交提现申请 */
class WithdrawDescSubmitClickListener implements View.OnClickListener {

    final SinceritymoneyWithdrawDescAC withdrawDescActivity;

    WithdrawDescSubmitClickListener(SinceritymoneyWithdrawDescAC withdrawDescActivity) {
        this.withdrawDescActivity = withdrawDescActivity;
    }

    @Override
    public void onClick(View v) {
        withdrawDescActivity.withdraw();
    }
}
