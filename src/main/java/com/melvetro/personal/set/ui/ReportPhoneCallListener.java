/*
 * Handles a click by passing the phone number it was given to Tools.call, using the report
 * activity as context.
 */
package com.melvetro.personal.set.ui;

import android.view.View;

import com.melvetro.personal.tool.Tools;

class ReportPhoneCallListener implements View.OnClickListener {

	final ReportAC activity;
	private final String phoneNumber;
	
	ReportPhoneCallListener(ReportAC reportAC, String phoneNumber) {
		super();
		this.activity = reportAC;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onClick(View v)
	{
		Tools.call(activity, phoneNumber);
	}

}
