/*
 * Click listener that closes the address selection screen by finishing the activity passed to its
 * constructor.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class CloseSelectAddressListener implements View.OnClickListener {

	final SimpleSelectAddressAC activity;

	CloseSelectAddressListener(SimpleSelectAddressAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
