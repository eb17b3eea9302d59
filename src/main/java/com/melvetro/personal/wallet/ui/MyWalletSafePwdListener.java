/*
 * Click listener that opens SafePwdManageAC from the MyWalletMainAC screen, using an explicit
 * intent with no extras.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.view.View;

class MyWalletSafePwdListener implements View.OnClickListener {
	final MyWalletMainAC activity;
	
	MyWalletSafePwdListener(MyWalletMainAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SafePwdManageAC.class));
	}
}
