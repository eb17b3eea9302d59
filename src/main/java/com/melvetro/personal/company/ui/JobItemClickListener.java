/*
 * Opens the detail screen of a tapped job. The first tap on a job id also records the id in
 * alreadyReadIds, marks it read through the activity and sets jobDetailChanged; later taps on the
 * same id only open the detail.
 */
package com.melvetro.personal.company.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.model.PartTimeJob;

class JobItemClickListener implements AdapterView.OnItemClickListener {

    final CompanyReleasedAC activity;

    JobItemClickListener(CompanyReleasedAC companyReleasedAC) {
        activity = companyReleasedAC;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PartTimeJob job = (PartTimeJob) parent.getItemAtPosition(position);
        // A null item, such as from a row with no job, is ignored and opens nothing.
        if (job != null) {
            if (!activity.alreadyReadIds.contains(job.getIdFromNet())) {
                activity.alreadyReadIds.add(job.getIdFromNet());
                activity.markJobRead(job.getIdFromNet());
                activity.jobDetailChanged = true;
            }
            activity.openJobDetail(job);
        }
    }

}
