/*
 * Handles a click by starting the report list activity on top of the report screen.
 */
package com.melvetro.personal.set.ui;

import android.content.Intent;
import android.view.View;

class ReportListOpenListener implements View.OnClickListener {

	final ReportAC activity;

	ReportListOpenListener(ReportAC reportAC) {
		this.activity = reportAC;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, MyReportListAC.class); 

		activity.startActivity(intent);
	}
	
}
