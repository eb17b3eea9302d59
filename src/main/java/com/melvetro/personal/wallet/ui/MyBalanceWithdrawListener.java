/*
 * Click listener that opens WithdrawProcessAC from the MyBalanceAC screen, using an explicit
 * intent with no extras.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.view.View;

class MyBalanceWithdrawListener implements View.OnClickListener {
	final MyBalanceAC activity;
	
	MyBalanceWithdrawListener(MyBalanceAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, WithdrawProcessAC.class));
	}
}
