/*
 * Click handler for a training row's apply button: it records the tapped row in the adapter and
 * opens the apply flow only when the row was not applied yet.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.melvetro.personal.main.model.TrainData;

class ApplyClickListener2 implements View.OnClickListener {
	final TrainDataAdapter adapter;
	private final int position;
	private final boolean applied;
	private final TrainData data;
	ApplyClickListener2(TrainDataAdapter adapter, int position, boolean applied,
			TrainData data) {
		this.adapter = adapter;
		this.position = position;
		this.applied = applied;
		this.data = data;
	}
	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		// The applied flag was captured when getView bound the row, so it reflects the row's state
		// at that time.
		if (!applied) {
			adapter.showApplyDialog(data);
		}
	}
}
