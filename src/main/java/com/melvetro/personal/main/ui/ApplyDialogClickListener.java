/*
 * Handles the confirm button of the apply dialog: it closes the dialog, then starts the
 * application for the job given at construction, passing 2 as the apply target.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.main.model.JobV28;

class ApplyDialogClickListener implements View.OnClickListener {
    private final TwoButtonDialog dialog;
    private final JobV28 job;
    final JobListAdapter adapter;

    ApplyDialogClickListener(JobListAdapter adapter, TwoButtonDialog dialog, JobV28 job) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        adapter.applyForJob(2, job);
    }
}
