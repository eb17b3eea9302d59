/*
 * Closes the report screen by finishing the held TrainReportAC on click.
 */
package com.melvetro.personal.set.ui;

import android.view.View;

class TrainReportBackListener implements View.OnClickListener {

	final TrainReportAC activity;

	TrainReportBackListener(TrainReportAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
