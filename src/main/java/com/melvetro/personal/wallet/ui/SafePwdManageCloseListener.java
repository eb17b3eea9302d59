/*
 * Closes the activity when the bound view is clicked; it keeps no state beyond the activity
 * reference.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class SafePwdManageCloseListener implements View.OnClickListener {

    final SafePwdManageAC activity;

    SafePwdManageCloseListener(SafePwdManageAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
