/*
 * Closes the card-selection activity when the bound view is clicked.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class SelectCardCloseListener implements View.OnClickListener {

    final SelectCardAC activity;

    SelectCardCloseListener(SelectCardAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
