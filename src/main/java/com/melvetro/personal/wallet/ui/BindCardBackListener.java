/*
 * Click listener that closes the BindCardAC2 screen it was built with by calling finish on it.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class BindCardBackListener implements View.OnClickListener {
	final BindCardAC2 activity;

	BindCardBackListener(BindCardAC2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
