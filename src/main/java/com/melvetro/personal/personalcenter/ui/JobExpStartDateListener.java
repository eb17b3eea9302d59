/*
 * Turns a picked date into a zero-padded year-month-day string. It stores that date plus the
 * activity's startTime in startDate, logs that combined value, and shows only the date in
 * startDateTv.
 */
package com.melvetro.personal.personalcenter.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.melvetro.personal.tool.LogUtils;

class JobExpStartDateListener implements DatePickerDialog.OnDateSetListener {
	
	final EditJobExpAC activity;
	
	JobExpStartDateListener(EditJobExpAC activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		String monthStr = "" + (monthOfYear + 1);
		// The picker's month is zero-based, so 0 becomes "01" and 8 becomes "09"; from 9 on ("10")
		// no padding is added.
		if (monthOfYear < 9) {
			monthStr = "0" + monthStr;
		}
		String dayStr = "" + dayOfMonth;
		if (dayOfMonth < 10) {
			dayStr = "0" + dayOfMonth;
		}
		String newDate = year + "-" + monthStr + "-" + dayStr;
		activity.startDate = newDate + " " + activity.startTime;
		LogUtils.v("YXD8", activity.startDate);
		activity.startDateTv.setText(newDate);
		
	}

}
