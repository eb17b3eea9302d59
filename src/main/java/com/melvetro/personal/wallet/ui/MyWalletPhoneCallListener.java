/*
 * Click listener on MyWalletMainAC that passes the phone string given at construction to
 * Tools.call, with the activity as the context.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

import com.melvetro.personal.tool.Tools;

class MyWalletPhoneCallListener implements View.OnClickListener {
	final MyWalletMainAC activity;
	private final String phone;
	
	MyWalletPhoneCallListener(MyWalletMainAC activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}
	
	@Override
	public void onClick(View v) {
		Tools.call(activity, phone);
	}
}
