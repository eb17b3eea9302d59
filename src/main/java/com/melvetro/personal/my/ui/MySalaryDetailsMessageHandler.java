/*
 * Handles the salary detail fetch. On success it stores the received map, then sets up the views
 * and listeners, binds the header and requests the salary list, in that order, since the later
 * steps use what the earlier ones set up. On failure it shows the message as a toast, or a default
 * failed-details text when the message is empty.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class MySalaryDetailsMessageHandler extends DialogDismissHandler {
	final MySalaryDetailsAC activity;

	MySalaryDetailsMessageHandler(MySalaryDetailsAC activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			this.activity.detailMap = (HashMap<Integer, String>) map.get("mySalaryMap");
			this.activity.initViews();
			this.activity.initListeners();
			this.activity.bindHeader();
			this.activity.fetchSalaryList();
			break;
		case 1:
			String message = (String) map.get("message");
			if (TextUtils.isEmpty(message)) {
				message = this.activity.getString(R.string.toast_get_job_details_failed);
			}
			Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
