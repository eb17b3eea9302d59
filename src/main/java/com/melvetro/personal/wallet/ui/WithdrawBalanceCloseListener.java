/*
 * Closes the withdraw-balance activity when the bound view is clicked.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class WithdrawBalanceCloseListener implements View.OnClickListener {

    final WithdrawBalanceAC activity;

    WithdrawBalanceCloseListener(WithdrawBalanceAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
