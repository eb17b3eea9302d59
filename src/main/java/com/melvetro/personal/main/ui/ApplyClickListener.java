/*
 * Handles a tap on a row's apply button by marking that row as selected in the adapter and, for a
 * job not yet applied, opening the apply confirmation dialog.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.melvetro.personal.main.model.JobV28;

class ApplyClickListener implements View.OnClickListener {
    private final int position;
    private final boolean applied;
    private final JobV28 job;
    final JobListAdapter adapter;

    ApplyClickListener(JobListAdapter adapter, int position, boolean applied, JobV28 job) {
        this.adapter = adapter;
        this.position = position;
        this.applied = applied;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        // The position is set even for applied jobs, because the apply result handler later reads
        // it to find the job to update.
        adapter.selectedPosition = position;
        if (!applied) {
            adapter.showApplyDialog(job);
        }
    }
}
