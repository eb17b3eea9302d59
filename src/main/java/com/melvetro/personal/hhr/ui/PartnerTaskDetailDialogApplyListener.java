/*
 * Apply choice on a two-button dialog of the detail screen: the dialog is dismissed before the
 * apply screen starts for a result with request code 58, matching the other apply buttons in this
 * package.
 */
package com.melvetro.personal.hhr.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

class PartnerTaskDetailDialogApplyListener implements View.OnClickListener {
    final PartnerTaskDetailAC activity;
    private final TwoButtonDialog dialog;

    PartnerTaskDetailDialogApplyListener(PartnerTaskDetailAC a, TwoButtonDialog dialog) {
        activity = a;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        Intent intent = new Intent(activity, ApplyToPartnerAC.class);
        activity.startActivityForResult(intent, 58);
    }
}
