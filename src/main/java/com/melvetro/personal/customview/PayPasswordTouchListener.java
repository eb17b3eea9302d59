/*
 * Touch listener for the six password boxes; returning true consumes every touch so the boxes
 * cannot be focused or typed into directly.
 */
package com.melvetro.personal.customview;

import android.view.MotionEvent;
import android.view.View;

/**
 * 密码输入框不接受手动输入, 只能 DIY 实现
 */
class PayPasswordTouchListener implements View.OnTouchListener {
	
	final PayPasswordDialog dialog;
	
	PayPasswordTouchListener(PayPasswordDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
