/*
 * Click handler for the confirm button of a two-button dialog: it closes the dialog and then asks
 * the list adapter to send the apply request for the one train it was built with.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.main.model.TrainData;

class ApplyConfirmListener implements View.OnClickListener {
    private final TwoButtonDialog dialog;
    private final TrainData data;
    final TrainDataAdapter adapter;

    ApplyConfirmListener(TrainDataAdapter adapter, TwoButtonDialog twoButtonDialog, TrainData trainData) {
        this.adapter = adapter;
        this.dialog = twoButtonDialog;
        this.data = trainData;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.adapter.requestApply(this.data);
    }
}
