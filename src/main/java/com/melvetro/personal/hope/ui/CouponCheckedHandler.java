/*
 * Records the coupon picked in the list: a what 0 message stores its obj in CouponAC.checkedCoupon
 * and logs it, and null means nothing is chosen; other what values are ignored.
 */
package com.melvetro.personal.hope.ui;

import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.hope.model.Coupon;
import com.melvetro.personal.tool.LogUtils;

/**
 * 记录选择的卡券
 * 
 *
 */
class CouponCheckedHandler extends Handler {

	final CouponAC activity;
	
	CouponCheckedHandler(CouponAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.checkedCoupon = (Coupon) msg.obj;
			LogUtils.i("wk", "mCheckedCp " + (activity.checkedCoupon == null ? "未选择" : activity.checkedCoupon.toString()));
			break;
		}
	}
}
