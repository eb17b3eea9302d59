/*
 * Handles a tap on a coupon row in mode 22. It clears the previous selection's check state and
 * toggles the tapped coupon; tapping the selected coupon again deselects it. It then redraws the
 * list and sends the new selection, possibly null, to the adapter's handler as message 0.
 */
package com.melvetro.personal.hope.adapter;

import android.os.Message;
import android.view.View;

import com.melvetro.personal.hope.model.Coupon;
import com.melvetro.personal.tool.LogUtils;

class CouponClickListener implements View.OnClickListener {
	private final Coupon coupon;
	final CouponAdapter adapter;

	CouponClickListener(CouponAdapter adapter, Coupon coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selected != null)
			adapter.selected.setCheckState(0);

		if (coupon.equals(adapter.selected)) {// 两次点击的是同一个优惠券
			coupon.setCheckState(0);
			adapter.selected = null;
			LogUtils.i("wk", "取消选中");
		} else {
			coupon.setCheckState(1);
			adapter.selected = coupon;
			LogUtils.i("wk", "选中");
		}

		adapter.notifyDataSetChanged();
		Message message = adapter.handler.obtainMessage();
		message.what = 0;
		message.obj = adapter.selected;
		adapter.handler.sendMessage(message);
	}
}
