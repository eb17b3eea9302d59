/*
 * Click handler on the sincerity money screen that opens MySincerityDetailAC with a plain Intent
 * carrying no extras.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.view.View;

class SincerityMoneyDetailClickListener implements View.OnClickListener {

	final MySincerityMoneyAC activity;
	
	SincerityMoneyDetailClickListener(MySincerityMoneyAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//跳转至我的诚意明细界面
		Intent intent = new Intent(activity, MySincerityDetailAC.class);
		activity.startActivity(intent);
	}
	
}
