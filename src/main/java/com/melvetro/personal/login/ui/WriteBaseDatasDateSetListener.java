/*
 * Turns the picked date into a zero-padded year-month-day string for display and stores it in
 * birthday with a fixed 08:00:00 time.
 */
package com.melvetro.personal.login.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.melvetro.personal.tool.LogUtils;

class WriteBaseDatasDateSetListener implements DatePickerDialog.OnDateSetListener {

	final WriteBaseDatasAC activity;

	WriteBaseDatasDateSetListener(
			final WriteBaseDatasAC writeBaseDatasAC) {

		activity = writeBaseDatasAC;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		// The picker's month is zero-based, so it is shifted by one before padding: year 1990,
		// month 2, day 5 gives 1990-03-05 and a birthday of 1990-03-05 08:00:00.
		String m = "" + (monthOfYear + 1);
		String d = "" + dayOfMonth;

		m = (monthOfYear + 1) < 10 ? '0' + m : m;
		d = dayOfMonth < 10 ? '0' + d : d;

		String date = year + "-" + m + "-" + d;
		activity.birthday = date + " " + "08:00:00";
		LogUtils.v("YXD8", activity.birthday);
		activity.birthdayText.setText(date);
	}

}
