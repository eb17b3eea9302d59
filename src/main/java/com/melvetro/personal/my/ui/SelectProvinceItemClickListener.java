/*
 * Returns the tapped province to the caller. It reads the province column of the DbModel at the
 * tapped position, puts it in the result intent under province, sets result code 171 and finishes.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.tsz.afinal.db.sqlite.DbModel;

class SelectProvinceItemClickListener implements AdapterView.OnItemClickListener {

	final SelectProvinceAC activity;

	SelectProvinceItemClickListener(SelectProvinceAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		DbModel dbModel = (DbModel) activity.provinces.get(position);
		Intent intent = new Intent();
		intent.putExtra("province", dbModel.getString("province"));
		activity.setResult(171, intent);
		activity.finish();
	}
}
