/*
 * Holds the five TextViews of one withdraw-process row; WithdrawProcessAdapter stores it as the
 * row view's tag so the views can be reused.
 */
package com.melvetro.personal.wallet.ui;

import android.widget.TextView;

class ViewHolder {
	final WithdrawProcessAdapter adapter;
	TextView dateText;
	TextView timeText;
	TextView moneyText;
	TextView contentText;
	TextView statusText;
	
	ViewHolder(WithdrawProcessAdapter adapter) {
		this.adapter = adapter;
	}
}
