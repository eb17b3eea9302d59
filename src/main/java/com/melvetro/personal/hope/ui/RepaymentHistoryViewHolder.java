/*
 * Caches the five text views of one history row for RepaymentHistoryAdapter.
 */
package com.melvetro.personal.hope.ui;

import android.widget.TextView;

/**
 * 还款记录
 */
class RepaymentHistoryViewHolder {
	final RepaymentHistoryAdapter adapter;
	TextView stageText, nameText;
	TextView moneyText, timeText, statusText;
	
	RepaymentHistoryViewHolder(RepaymentHistoryAdapter adapter){
		this.adapter = adapter;
	}
}
