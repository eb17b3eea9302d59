/*
 * Returns to the startup screen through the activity and then finishes it.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class WithdrawProcessCloseListener implements View.OnClickListener {

    final WithdrawProcessAC activity;

    WithdrawProcessCloseListener(WithdrawProcessAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backToStartup();
        activity.finish();
    }
}
