/*
 * Closes the down-payment percentage screen by finishing the activity passed in when its back
 * button is clicked.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;

/**
 * 点击“首付比例选择返回按钮”
 */
class DownPaymentCloseClickListener implements View.OnClickListener{

	final SelectDownPaymentPercentageAC activity;
	
	DownPaymentCloseClickListener(SelectDownPaymentPercentageAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
