/*
 * Rebuilds the fragment's sign rows in the collapsed form, so only the first line is shown again.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class CollapseSignsListener implements View.OnClickListener {
	final MyV28Fragment fragment;
	CollapseSignsListener(MyV28Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The container is cleared first because layoutSigns only appends rows.
		fragment.signsContainer.removeAllViews();
		fragment.layoutSigns(fragment.signs, false);
	}
}
