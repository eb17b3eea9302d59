/*
 * Handles a click by finishing the report train list activity, which closes that screen and
 * returns to the previous one.
 */
package com.melvetro.personal.set.ui;

import android.view.View;

class MyReportTrainListBackListener implements View.OnClickListener {
	final MyReportTrainListAC activity;

	MyReportTrainListBackListener(MyReportTrainListAC myReportTrainListAC) {
		super();
		this.activity = myReportTrainListAC;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
