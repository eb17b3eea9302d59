/*
 * Formats the date picked for the start as year-MM-dd, stores it plus the activity's startTime in
 * startDate, and shows only the date part in startDateView.
 */
package com.melvetro.personal.personalcenter.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.melvetro.personal.tool.LogUtils;

class CopyOfEditJobExpFirstDateSetListener implements DatePickerDialog.OnDateSetListener {
	final CopyOfEditJobExpAC activity;

	CopyOfEditJobExpFirstDateSetListener(CopyOfEditJobExpAC activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker months count from 0, so one is added first. Month and day values under 10
		// then get a leading zero, so month 0 shows as 01 and day 7 as 07.
		month ++;
		String monthTemp = month + "";
		if(month<10) {
			monthTemp = "0"+month;
		}
		String dayTemp = day + "";
		if(day<10) {
			dayTemp = "0"+day;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(year).append("-").append(monthTemp).append("-").append(dayTemp);
		String resumeFirstDateStr = sb.toString();

		//startDate 为日期加时间
		activity.startDate = resumeFirstDateStr+" "+activity.startTime;
		LogUtils.v("YXD8", activity.startDate);
		activity.startDateView.setText(resumeFirstDateStr);
	}
}
