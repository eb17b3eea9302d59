/*
 * Caches the five views of one sincerity money row; they are set once when SincerityMoneyAdapter
 * inflates the row and read back from the view's tag when it is reused.
 */
package com.melvetro.personal.my.ui;

import android.widget.ImageView;
import android.widget.TextView;

class SincerityMoneyViewHolder {

	final SincerityMoneyAdapter adapter;

	SincerityMoneyViewHolder(SincerityMoneyAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	TextView weekView; //星期
	TextView dateView; //日期
	ImageView logoView; //标识符，诚意加减
	TextView moneyView; //诚意币变动情况
	TextView contentView; //诚意币操作内容
}
