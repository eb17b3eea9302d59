/*
 * Opens a tapped job's detail page after recording the job as read and logging a statistic.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

class JobItemClickListener implements OnItemClickListener {
	final MainPageFragment page;

	JobItemClickListener(MainPageFragment page) {
		this.page = page;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JobV28 j = (JobV28) parent.getItemAtPosition(position);
		if (j != null) {
			String id1 = j.getJobId();
			// The contains check keeps each id stored once; readJobsChanged marks that the read
			// set grew.
			if (!page.readJobIds.contains(id1)) {
				page.readJobIds.add(id1);
				page.saveReadId(id1);
				page.readJobsChanged = true;
			}
			LogUtils.v("YXD28", "mainpageV28 click jobIb = " + id1);

			Tools.saveStatisticData(page.activity, page.db, "找工作", "", "", "", id1, "");

			// Kept so onActivityResult can mark this job applied when the detail page returns
			// result 178 for request 29.
			page.selectedJob = j;
			page.openJobDetail(id1);
		}
	}
}
