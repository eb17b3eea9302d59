/*
 * Handles the reply to a salary confirmation. The server's resultDec text is shown as a toast for
 * either outcome. Only a what of 0 marks the wallet as changed, sets salaryStatus to 1, and turns
 * the confirm button into a grey, unclickable already-confirmed label. It also sets result code
 * 151 for the calling screen.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class MySalaryDetailsConfirmHandler extends DialogDismissHandler {
	final MySalaryDetailsAC activity;

	MySalaryDetailsConfirmHandler(MySalaryDetailsAC activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, String> map = (HashMap<String, String>) msg.obj;
		String resultDec = map.get("resultDec");
		Toast.makeText(this.activity, resultDec, Toast.LENGTH_SHORT).show();
		switch (msg.what) {
		case 0:
			this.activity.mApp.walletChanged = true;
			this.activity.salaryStatus = 1;
			this.activity.bottomRightTv.setText(R.string.my_salary_tab_already_sure);
			this.activity.bottomRightTv.setBackgroundColor(this.activity.getResources().getColor(R.color.unclickable));
			this.activity.bottomRightTv.setClickable(false);

			this.activity.setResult(151);
			break;
		}
	}
}
