/*
 * Closes the main hope screen by finishing HopeMainAC when its button is tapped.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;

/**
 * 关闭按钮的监听器
 * 
 *
 */
class HopeMainCloseListener implements android.view.View.OnClickListener {

	final HopeMainAC activity;
	
	HopeMainCloseListener(HopeMainAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
