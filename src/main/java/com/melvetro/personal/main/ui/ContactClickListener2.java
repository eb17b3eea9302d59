/*
 * Click handler for a training row's contact button: it records the tapped row as the adapter's
 * selected position, then hands the row's data to contactCompany.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.melvetro.personal.main.model.TrainData;

class ContactClickListener2 implements View.OnClickListener {
	final TrainDataAdapter adapter;
	private final int position;
	private final TrainData data;
	ContactClickListener2(TrainDataAdapter adapter, int position, TrainData data) {
		this.adapter = adapter;
		this.position = position;
		this.data = data;
	}
	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		adapter.contactCompany(data);
	}
}
