/*
 * Opens the operation activity, passing the description screen's sinceritymoneyValue as an extra
 * of the same name. It then finishes the description screen, so going back does not return to it.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.content.Intent;
import android.view.View;

/** 进入充值页面 */
class PayDescOperationClickListener implements View.OnClickListener {

    final SinceritymoneyPayDescAC payDescActivity;

    PayDescOperationClickListener(SinceritymoneyPayDescAC payDescActivity) {
        this.payDescActivity = payDescActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(payDescActivity,SinceritymoneyOperationAC.class);
        intent.putExtra("sinceritymoneyValue",payDescActivity.sinceritymoneyValue);
        payDescActivity.startActivity(intent);
        payDescActivity.finish();
    }
}
