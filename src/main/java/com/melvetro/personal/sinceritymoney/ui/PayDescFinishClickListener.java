/*
 * Click handler that simply closes the pay-description activity it was built with.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.view.View;

/** 退出 Activity */
class PayDescFinishClickListener implements View.OnClickListener {

    final SinceritymoneyPayDescAC payDescActivity;

    PayDescFinishClickListener(SinceritymoneyPayDescAC payDescActivity) {
        this.payDescActivity = payDescActivity;
    }

    @Override
    public void onClick(View v) {
        payDescActivity.finish();
    }
}
