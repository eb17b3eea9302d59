/*
 * Closes the installment selection screen by finishing the activity passed in when its back button
 * is clicked.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;

/**
 * 点击“分期选择列表返回按钮”
 */
class InstallmentItemCloseClickListener implements View.OnClickListener{

	final SelectInstallmentItemAC activity;
	
	InstallmentItemCloseClickListener(SelectInstallmentItemAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
