/*
 * Receives an SMS code from the listener interface and writes it into the activity's code input
 * field.
 */
package com.melvetro.personal.wallet.ui;

import com.melvetro.personal.login.receiver.SmsCodeListener;

/**
 * 短信监听
 */
class WithdrawBalanceAmountListener implements SmsCodeListener {

    final WithdrawBalanceAC activity;

    WithdrawBalanceAmountListener(WithdrawBalanceAC activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(final String str) {
        // Skips the write when the activity's field has not been set yet.
        if (activity.codeEt != null) {
            activity.codeEt.setText(str);
        }
    }
}
