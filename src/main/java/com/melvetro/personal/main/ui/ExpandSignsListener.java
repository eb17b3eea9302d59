/*
 * Rebuilds the fragment's sign rows with every sign shown, in as many lines as needed.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class ExpandSignsListener implements View.OnClickListener {
	final MyV28Fragment fragment;
	ExpandSignsListener(MyV28Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The container is cleared first because layoutSigns only appends rows.
		fragment.signsContainer.removeAllViews();
		fragment.layoutSigns(fragment.signs, true);
	}
}
