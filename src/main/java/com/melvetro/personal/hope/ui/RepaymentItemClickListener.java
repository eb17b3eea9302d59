/*
 * Opens the repayment bill detail screen for one order when its row is clicked. The order's server
 * id goes in the "orderId" extra. The screen is started for a result from the adapter's activity.
 */
package com.melvetro.personal.hope.ui;

import android.content.Intent;
import android.view.View;

/**
 * 跳转至还款详情
 */
class RepaymentItemClickListener implements View.OnClickListener{

	final HopeOrderRepaymentAdapter adapter;
	private final String orderId;
	
	RepaymentItemClickListener(HopeOrderRepaymentAdapter adapter, String orderId){
		this.adapter = adapter;
		this.orderId = orderId;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, RePaymentBillDetailAC.class);
		intent.putExtra("orderId", orderId);
		// The result comes back to that activity's onActivityResult under request code 53.
		adapter.activity.startActivityForResult(intent, 53);
	}
}
