/*
 * Click listener that closes the ModifyPayPwdAC screen it was built with by calling finish on it.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class ModifyPayPwdBackListener implements View.OnClickListener {
	final ModifyPayPwdAC activity;
	
	ModifyPayPwdBackListener(ModifyPayPwdAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
