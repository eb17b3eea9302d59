/*
 * Closes the coupon selection screen by finishing the activity passed in when its back button is
 * clicked.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;

/**
 * 点击“选择优惠券返回按钮”
 */
class CouponCloseClickListener implements View.OnClickListener{

	final CouponAC activity;
	
	CouponCloseClickListener(CouponAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
