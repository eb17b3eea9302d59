/*
 * Consumes every touch event on the view it is attached to by returning true, so that view's own
 * touch handling never runs.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.view.MotionEvent;
import android.view.View;

/** 拦截所有触摸事件 */
class PayUseBalanceTouchListener implements View.OnTouchListener {

    final PayUseBalanceAC payUseBalanceActivity;

    PayUseBalanceTouchListener(PayUseBalanceAC payUseBalanceActivity) {
        this.payUseBalanceActivity = payUseBalanceActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        return true;
    }
}
