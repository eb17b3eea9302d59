/*
 * Handles a click by finishing the report list activity, which closes that screen.
 */
package com.melvetro.personal.set.ui;

import android.view.View;

class MyReportListBackListener implements View.OnClickListener {

	final MyReportListAC activity;

	MyReportListBackListener(MyReportListAC myReportListAC) {
		super();
		this.activity = myReportListAC;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
