/*
 * Formats the date picked for the end as year-MM-dd, stores it plus the activity's endTime in
 * endDate, and shows only the date part in endDateView.
 */
package com.melvetro.personal.personalcenter.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.melvetro.personal.tool.LogUtils;

class CopyOfEditJobExpSecondDateSetListener implements DatePickerDialog.OnDateSetListener {
	final CopyOfEditJobExpAC activity;

	CopyOfEditJobExpSecondDateSetListener(CopyOfEditJobExpAC activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker months count from 0, so one is added first. Month and day values below 10 get
		// a leading zero, so month 8 shows as 09 and day 3 as 03.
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

		//endDate 为日期加时间
		activity.endDate = resumeFirstDateStr+" "+activity.endTime;
		LogUtils.v("YXD8", resumeFirstDateStr);
		activity.endDateView.setText(resumeFirstDateStr);
	}
}
