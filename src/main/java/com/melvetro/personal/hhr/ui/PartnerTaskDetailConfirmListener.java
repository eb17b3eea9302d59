/*
 * Confirm button of the job-choice dialog. When candidates exist, an untapped list toasts a prompt
 * and keeps the dialog open, while a tapped one submits the apply. A tapped row is known from the
 * list's selected flag, which the item click listener sets. The dialog then closes, and with no
 * candidates it simply closes.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;

class PartnerTaskDetailConfirmListener implements View.OnClickListener {
    final PartnerTaskDetailAC activity;

    PartnerTaskDetailConfirmListener(PartnerTaskDetailAC a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        if (activity.candidates != null && activity.candidates.size() > 0) {
            if (!activity.jobPicker.listView.isSelected()) {
                Toast.makeText(activity, R.string.please_choose_partner_job, Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (activity.jobPicker.listView.isSelected()) {
                    activity.submitApply();
                }
            }
        }
        activity.jobPicker.dismiss();
    }
}
