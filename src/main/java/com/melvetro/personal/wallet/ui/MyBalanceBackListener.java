/*
 * Back click on MyBalanceAC: it closes the screen, first setting result code 147 if the activity's
 * withdrawDone flag is true.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

class MyBalanceBackListener implements View.OnClickListener {
	final MyBalanceAC activity;
	
	MyBalanceBackListener(MyBalanceAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.withdrawDone) {
			//有提现成功的情况
			activity.setResult(147);
		} 
		activity.finish();
	}
}
