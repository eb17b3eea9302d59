/*
 * Dials the phone number given at construction through Tools.call when clicked; TrainReportAC
 * builds one for the number parsed from its telephone label.
 */
package com.melvetro.personal.set.ui;

import android.view.View;

import com.melvetro.personal.tool.Tools;

class PhoneCallListener implements View.OnClickListener {

	final TrainReportAC activity;

	PhoneCallListener(TrainReportAC activity,String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	private final String phone;

	@Override
	public void onClick(View v) {
		Tools.call(activity, phone);
	}

}
