/*
 * Handles the confirm button of the submit dialog. It closes the dialog passed in, then asks the
 * activity to submit the order.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

/**
 * “提交订单确认对话框”按钮点击事件
 */
class SubmitOrderConfirmClickListener implements View.OnClickListener{

	final SubmitHopeOrderAC activity;
	private final TwoButtonDialog dialog;
	
	SubmitOrderConfirmClickListener(SubmitHopeOrderAC activity, TwoButtonDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is dismissed before submitOrder runs, so it is gone before the submission
		// starts.
		this.dialog.dismiss();
		activity.submitOrder();
	}
}
