/*
 * Dismisses the given two-button dialog and then starts the apply screen for a result with request
 * code 58. The partner list activity receives what that screen returns, such as code 173 after a
 * successful apply.
 */
package com.melvetro.personal.hhr.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

class PartnerListDialogApplyListener implements View.OnClickListener {
    final PartnerListAC activity;
    private final TwoButtonDialog dialog;

    PartnerListDialogApplyListener(PartnerListAC a, TwoButtonDialog d) {
        dialog = d;
        activity = a;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        Intent intent = new Intent(activity, ApplyToPartnerAC.class);
        activity.startActivityForResult(intent, 58);
    }
}
