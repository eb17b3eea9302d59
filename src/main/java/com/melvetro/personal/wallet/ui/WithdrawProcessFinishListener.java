/*
 * Does the same as the close action: it returns to the startup screen and finishes the activity.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class WithdrawProcessFinishListener implements View.OnClickListener {

    final WithdrawProcessAC activity;

    WithdrawProcessFinishListener(WithdrawProcessAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backToStartup();
        activity.finish();
    }
}
