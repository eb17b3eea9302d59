package com.melvetro.personal.wallet.ui;

import android.view.View;

/**
 * Back button: closes the withdraw details screen.
 */
class WithdrawDetailsBackListener implements View.OnClickListener {
	final WithdrawProcessDetailsAC activity;

	WithdrawDetailsBackListener(WithdrawProcessDetailsAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
