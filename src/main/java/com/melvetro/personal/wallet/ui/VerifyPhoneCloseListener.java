/*
 * Closes the phone-verification activity when the bound view is clicked.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class VerifyPhoneCloseListener implements View.OnClickListener {

    final VerifyPhoneVerifycodeAC activity;

    VerifyPhoneCloseListener(VerifyPhoneVerifycodeAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
