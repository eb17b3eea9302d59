/*
 * Click listener whose only action is dismissing the TwoButtonDialog it was built with; the
 * clicked view is ignored.
 */
package com.melvetro.personal.tool;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

/**
 *  dismiss
 */
class DismissDialogListener implements View.OnClickListener {

    private final TwoButtonDialog updateDialog;

    DismissDialogListener(TwoButtonDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    @Override
    public void onClick(View v) {
        updateDialog.dismiss();
    }
}
