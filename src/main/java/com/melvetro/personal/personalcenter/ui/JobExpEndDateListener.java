/*
 * Turns a date picked in the dialog into a zero-padded year-month-day string. It stores that date
 * plus the activity's endTime in endDate, logs the date, and shows only the date in endDateTv.
 */
package com.melvetro.personal.personalcenter.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.melvetro.personal.tool.LogUtils;

class JobExpEndDateListener implements DatePickerDialog.OnDateSetListener {
	
	final EditJobExpAC activity;
	
	JobExpEndDateListener(EditJobExpAC activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		String monthStr = "" + (monthOfYear + 1);
		// monthOfYear counts from zero, so values 0 to 8 become "01" to "09"; month 2 and day 5
		// give "03" and "05".
		if (monthOfYear < 9) {
			monthStr = "0" + monthStr;
		}
		String dayStr = "" + dayOfMonth;
		if (dayOfMonth < 10) {
			dayStr = "0" + dayOfMonth;
		}
		String newDate = year + "-" + monthStr + "-" + dayStr;
		activity.endDate = newDate + " " + activity.endTime;
		LogUtils.v("YXD8", newDate);
		activity.endDateTv.setText(newDate);
	}

}
