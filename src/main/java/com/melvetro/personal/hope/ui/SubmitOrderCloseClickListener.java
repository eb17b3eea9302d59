/*
 * Closes the order submission screen by finishing the activity passed in when its close button is
 * clicked.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;

/**
 * 点击“提交订单关闭按钮”
 */
class SubmitOrderCloseClickListener implements View.OnClickListener{

	final SubmitHopeOrderAC activity;
	
	SubmitOrderCloseClickListener(SubmitHopeOrderAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
