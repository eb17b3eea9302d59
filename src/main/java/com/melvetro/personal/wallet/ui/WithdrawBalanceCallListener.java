/*
 * Starts a call to the phone number fixed at construction, through Tools.call, whenever the bound
 * view is clicked.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

import com.melvetro.personal.tool.Tools;

class WithdrawBalanceCallListener implements View.OnClickListener {

    final WithdrawBalanceAC activity;
    private final String phoneNumber;

    WithdrawBalanceCallListener(WithdrawBalanceAC activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        Tools.call(activity, phoneNumber);
    }

}
