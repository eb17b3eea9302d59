/*
 * Date listener that ignores the picked year, month and day and only shows the
 * failed-to-get-user-info toast, so no birthday value or field on the activity changes.
 */
package com.melvetro.personal.personalcenter.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.melvetro.personal.R;

/** 出生日期日期选择窗的监听器。*/
class PersonalInfoDateSetFailedListener implements DatePickerDialog.OnDateSetListener {

	final PersonalInfoEditV28AC activity;

	PersonalInfoDateSetFailedListener(PersonalInfoEditV28AC activity){
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker arg0, int year, int month, int day) {
		Toast.makeText(
				activity, activity.getString(R.string.toast_get_user_info_failed),
				Toast.LENGTH_SHORT)
		.show();
		return;
	}
}
