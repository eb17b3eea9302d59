/*
 * A click listener for one job row built by CompanyDetailV28AC.showReleasedItems. It opens
 * JobDetailsV28AC for the job it was created with, passing that job's idFromNet as jobId and a
 * fixed from value of 14.
 */
package com.melvetro.personal.company.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.personal.main.ui.JobDetailsV28AC;
import com.melvetro.personal.model.PartTimeJob;

class CompanyDetailJobClickListener implements View.OnClickListener {
    private final PartTimeJob job;

    final CompanyDetailV28AC detailActivity;

    /**
     * Each row gets its own listener holding its own job, so every row opens its own job even
     * though all rows share one activity.
     */
    CompanyDetailJobClickListener(CompanyDetailV28AC context, PartTimeJob job) {
        detailActivity = context;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(detailActivity, JobDetailsV28AC.class);
        intent.putExtra("from", 14);
        intent.putExtra("jobId", job.getIdFromNet());
        detailActivity.startActivity(intent);
    }

}
