/*
 * Handles a click by finishing the report activity, which closes that screen.
 */
package com.melvetro.personal.set.ui;

import android.view.View;

class ReportBackListener implements View.OnClickListener {

	final ReportAC activity;

	ReportBackListener(ReportAC reportAC) {
		this.activity = reportAC;
	}

	@Override
	public void onClick(View v)
	{
        activity.finish();
	}
}
