/*
 * Reacts to a click by asking the activity to load bank info, passing false as the flag.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class OldBindCardClickListener implements View.OnClickListener {

    final OldBindCardAC2 activity;

    OldBindCardClickListener(OldBindCardAC2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBankInfo(false);
    }
}
