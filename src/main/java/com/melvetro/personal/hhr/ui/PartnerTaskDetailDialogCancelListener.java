/*
 * Cancel button of the job-choice dialog; it dismisses jobPicker, which the data handler must
 * already have built.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;

class PartnerTaskDetailDialogCancelListener implements View.OnClickListener {
    final PartnerTaskDetailAC activity;

    PartnerTaskDetailDialogCancelListener(PartnerTaskDetailAC a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.jobPicker.dismiss();
    }
}
