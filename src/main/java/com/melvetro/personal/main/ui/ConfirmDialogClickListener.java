/*
 * Confirm-button handler for a two-button dialog on the train details screen: it dismisses the
 * dialog first and then calls applyForTrain on the activity.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

class ConfirmDialogClickListener implements View.OnClickListener {
    private final TwoButtonDialog dialog;
    final TrainDetailsAC activity;

    ConfirmDialogClickListener(TrainDetailsAC activity, TwoButtonDialog twoButtonDialog) {
        this.activity = activity;
        this.dialog = twoButtonDialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.applyForTrain();
    }
}
