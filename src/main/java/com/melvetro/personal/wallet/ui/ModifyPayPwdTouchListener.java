/*
 * Touch listener for ModifyPayPwdAC. Its onTouch returns true for every event, so the view it is
 * set on consumes every touch.
 */
package com.melvetro.personal.wallet.ui;

import android.view.MotionEvent;
import android.view.View;

class ModifyPayPwdTouchListener implements View.OnTouchListener {
	final ModifyPayPwdAC activity;
	
	ModifyPayPwdTouchListener(ModifyPayPwdAC activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
