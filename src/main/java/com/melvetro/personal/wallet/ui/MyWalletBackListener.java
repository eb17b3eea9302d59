/*
 * Click listener that closes the MyWalletMainAC screen it was built with by calling finish.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class MyWalletBackListener implements View.OnClickListener {
	final MyWalletMainAC activity;

	MyWalletBackListener(MyWalletMainAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
