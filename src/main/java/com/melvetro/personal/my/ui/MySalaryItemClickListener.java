/*
 * Opens MySalaryDetailsAC for the clicked salary row. The record, flattened by
 * Tools.convertToHashMap, is passed as the dataMap extra, and request code 41 routes the result
 * back to MySalaryAC.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.model.MySalary;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

class MySalaryItemClickListener implements AdapterView.OnItemClickListener {
	final MySalaryAC activity;

	MySalaryItemClickListener(MySalaryAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this.activity, MySalaryDetailsAC.class);
		MySalary salary = (MySalary) parent.getItemAtPosition(position);
		HashMap<Integer, String> map = Tools.convertToHashMap(salary);
		intent.putExtra("dataMap", map);
		this.activity.startActivityForResult(intent, 41);
	}
}
