/*
 * Returns the tapped row's string to the activity through finishWithSelection, using the click
 * position directly as the index into items.
 */
package com.melvetro.personal.login.ui;

import android.view.View;
import android.widget.AdapterView;

class SimpleSelectInfoItemListener implements AdapterView.OnItemClickListener {

	final SimpleSelectInfoAC activity;

	SimpleSelectInfoItemListener(
			final SimpleSelectInfoAC simpleSelectInfoAC) {

		activity = simpleSelectInfoAC;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		activity.finishWithSelection(activity.items.get(position));
	}

}
