/*
 * Fills in the salary totals from a map of strings: the overall sum, and the pending and confirmed
 * amounts shown in the two tab labels. Whether the request succeeded or failed, it then creates an
 * empty salaries list and calls setupAdapter, so the list is set up after the totals reply in both
 * cases.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.MySalary;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class MySalarySumMessageHandler extends DialogDismissHandler {
	final MySalaryAC activity;

	MySalarySumMessageHandler(MySalaryAC activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, String> map = (HashMap<String, String>) msg.obj;
		switch (msg.what) {
		case 0:
			this.activity.sumSalaryTv.setText(map.get("sum"));
			try {
				// A missing or unparsable noConfirm becomes 0, which MySalaryBackClickListener
				// reads as no salary waiting for confirmation.
				this.activity.indicatorOffset = Float.parseFloat(map.get("noConfirm"));
			} catch (Exception e) {
				this.activity.indicatorOffset = 0.0F;
			}

			// The pending tab shows the parsed float, so a noConfirm of 12 appears as (12.0元),
			// while the confirmed tab shows the isConfirm text unparsed.
			this.activity.waitTab.setText(this.activity.getString(R.string.my_salary_tab_wait_to_sure) + "("
					+ this.activity.indicatorOffset + "元)");
			this.activity.doneTab.setText(this.activity.getString(R.string.my_salary_tab_already_sure) + "("
					+ map.get("isConfirm") + "元)");
			break;
		case 1:
			String resultDec = map.get("resultDec");
			Toast.makeText(this.activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		}

		this.activity.salaries = new ArrayList<MySalary>();
		this.activity.setupAdapter();
	}
}
