/*
 * Holds the child views of one repayment bill row so HopeOrderRepaymentAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.melvetro.personal.hope.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

class RepaymentBillViewHolder {
	
	final HopeOrderRepaymentAdapter adapter;
	RelativeLayout contentLayout;
	TextView numberText, timeText, nameText;
	TextView dayText, moneyText, stageNumText;
	TextView payText, detailText;
	
	RepaymentBillViewHolder(HopeOrderRepaymentAdapter adapter){
		this.adapter = adapter;
	}
}
