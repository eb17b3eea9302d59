/*
 * Opens another JobDetailsV28AC for a similar PartTimeJob, passing from 14 and the job's idFromNet
 * as jobId. It waits for the result under request code 29, so one detail screen can start another.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.personal.model.PartTimeJob;

class SameJobClickListener implements View.OnClickListener {
    final JobDetailsV28AC activity;
    private final PartTimeJob job;

    SameJobClickListener(JobDetailsV28AC activity, PartTimeJob partTimeJob) {
        this.activity = activity;
        job = partTimeJob;
    }

    @Override
    public void onClick(View v) {
        Intent p = new Intent(activity,
                JobDetailsV28AC.class);
        p.putExtra("from", 14);
        p.putExtra("jobId", job.getIdFromNet());
        activity.startActivityForResult(p,
                29);
    }
}
