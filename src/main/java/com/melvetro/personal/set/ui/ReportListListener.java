/*
 * Opens MyReportTrainListAC from the report screen; TrainReportAC attaches it to the title bar's
 * right text.
 */
package com.melvetro.personal.set.ui;

import android.content.Intent;
import android.view.View;

class ReportListListener implements View.OnClickListener {

	final TrainReportAC activity;

	ReportListListener(TrainReportAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyReportTrainListAC.class);
		activity.startActivity(intent);
	}

}
