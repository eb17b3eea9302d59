/*
 * Forwards a click on the bound view to the activity's submitCard method and keeps no state of its
 * own.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class BindCardClickListener implements View.OnClickListener {

    final BindCardAC activity;

    BindCardClickListener(BindCardAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 提交绑卡请求
        activity.submitCard();

    }
}
