/*
 * Turns a date picked for the birthday into display text and a stored value with a fixed time. It
 * then shows the text and sets a change flag on the activity.
 */
package com.melvetro.personal.personalcenter.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.melvetro.personal.tool.LogUtils;

/** 出生日期日期选择窗的监听器。*/
class PersonalInfoDatePickedListener implements DatePickerDialog.OnDateSetListener {

	final PersonalInfoEditV28AC activity;

	PersonalInfoDatePickedListener(PersonalInfoEditV28AC activity){
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker arg0, int year, int month, int day) {
		//month从0开始计数，所以先加1。
		month++;
		//补“0”。
		String m = "" + month;
		// Month and day are zero-padded to two digits. For example, month index 2 and day 5 give
		// 03 and 05, so the text reads year-03-05.
		if(month < 10){
			m = "0" + month;
		}
		String d = "" + day;
		if(day < 10){
			d = "0" + day;
		}
		String display = year + "-" + m + "-" + d;
		//时分秒写死为上午8:00:00。
		activity.birthdayValue = display + " " + "08:00:00";

		LogUtils.v("YXD8", activity.birthdayValue);
		activity.birthdayText.setText(display);
		activity.heightChanged = true;
	}
}
