/*
 * Button handler that closes a two-button dialog on the partner list and does nothing else,
 * leaving the list activity's state untouched.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

class PartnerListDialogCancelAltListener implements View.OnClickListener {
    final PartnerListAC activity;
    private final TwoButtonDialog dialog;

    PartnerListDialogCancelAltListener(PartnerListAC a, TwoButtonDialog d) {
        dialog = d;
        activity = a;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
