/*
 * Handles a tap on a row's contact button: it marks that row as selected in the adapter, then lets
 * the adapter check login state and open a chat with the job's recruiter.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.melvetro.personal.main.model.JobV28;

class ContactClickListener implements View.OnClickListener {
    final JobListAdapter adapter;
    private final int position;
    private final JobV28 job;

    ContactClickListener(JobListAdapter adapter, int position, JobV28 job) {
        this.adapter = adapter;
        this.position = position;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.contactCompany(job);
    }
}
