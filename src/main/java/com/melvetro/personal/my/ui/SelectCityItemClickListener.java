/*
 * Returns the tapped city to the caller. It reads the city column of the DbModel at the tapped
 * position, puts it in the result intent under city, sets result code 172 and finishes.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.tsz.afinal.db.sqlite.DbModel;

class SelectCityItemClickListener implements AdapterView.OnItemClickListener {

	final SelectCityAC activity;

	SelectCityItemClickListener(SelectCityAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		DbModel dbModel = (DbModel) activity.cities.get(position);
		Intent intent = new Intent();
		intent.putExtra("city", dbModel.getString("city"));
		activity.setResult(172, intent);
		activity.finish();
	}
}
