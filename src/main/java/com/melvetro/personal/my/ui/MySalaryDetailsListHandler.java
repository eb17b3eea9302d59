/*
 * Handles the salary details list reply and maps it to one of three screen states through
 * showState. State 0 is used when the count is above zero, after storing the details list and the
 * total sum. State 1 is used for a count of zero, and state 2 on failure, after the resultDec text
 * is shown as a toast.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class MySalaryDetailsListHandler extends DialogDismissHandler {
	final MySalaryDetailsAC activity;

	public MySalaryDetailsListHandler(MySalaryDetailsAC activity) {
		// Unlike the other handlers here, this one is built with super(false), and the loading
		// dialog is dismissed explicitly at the end of handleMessage.
		super(false);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			// The count arrives as a string; a missing or non-numeric value throws before
			// showState is reached.
			int count = Integer.parseInt((String) map.get("count"));
			if (count > 0) {
				this.activity.details = (ArrayList) map
						.get("mySalaryDetailsList");
				this.activity.sumSalary = (Float) map.get("totalSumSalary");
				this.activity.showState(0);
			} else {
				this.activity.showState(1);
			}
			break;
		case 1:
			String resultDec = (String) map.get("resultDec");
			Toast.makeText(this.activity, resultDec, Toast.LENGTH_SHORT).show();
			
			this.activity.showState(2);
			break;
		}
		LoadingDialogManager.getInstance().dismiss();
	}
}
