/*
 * Click handler that closes the apply screen by finishing its activity; it sets no result of its
 * own.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;

class ApplyToPartnerCloseListener implements View.OnClickListener {
    final ApplyToPartnerAC activity;

    ApplyToPartnerCloseListener(ApplyToPartnerAC a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
