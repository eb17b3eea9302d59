/*
 * Opens job details from the recommendation list. The first time a job is clicked, it is recorded
 * as read: its id goes into the activity's alreadyReadJobIds collection, Tools.saveNewReadId
 * persists it, and needRefresh is raised. Later clicks on the same job skip these steps and only
 * open the details.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.main.ui.JobDetailsV28AC;
import com.melvetro.personal.tool.Tools;

class MyRecommendItemClickListener implements AdapterView.OnItemClickListener {
	final MyRecommendAC activity;

	MyRecommendItemClickListener(MyRecommendAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JobV28 job = (JobV28) parent.getItemAtPosition(position);
		// remember the job as read the first time it is opened
		if (!this.activity.alreadyReadJobIds.contains(job.getJobId())) {
			this.activity.alreadyReadJobIds.add(job.getJobId());
			Tools.saveNewReadId(this.activity.db, this.activity.mPrefer, job.getJobId());
			this.activity.needRefresh = true;
		}

		Intent intent = new Intent(this.activity, JobDetailsV28AC.class);
		intent.putExtra("jobId", job.getJobId());
		// Request code 29 identifies this launch when its result comes back to MyRecommendAC.
		this.activity.startActivityForResult(intent, 29);
	}
}
