/*
 * Handler for a two-button dialog on the task detail screen that only dismisses the dialog passed
 * in; it touches no activity state and starts nothing.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

class PartnerTaskDetailDialogDismissListener implements View.OnClickListener {
    final PartnerTaskDetailAC activity;
    private final TwoButtonDialog dialog;

    PartnerTaskDetailDialogDismissListener(PartnerTaskDetailAC a, TwoButtonDialog dialog) {
        activity = a;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
