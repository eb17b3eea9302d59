/*
 * Caches the five text views of one feedback row so AdviceAdapter can rebind a reused row without
 * looking them up again; it also keeps the adapter that made it.
 */
package com.melvetro.personal.set.adapter;

import android.widget.TextView;

class AdviceViewHolder {
	
	final AdviceAdapter adapter;
	
	AdviceViewHolder(AdviceAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * 个人上次发表的留言时间
	 */
	TextView myTimeView;
	/**
	 * 个人发表的留言
	 */
	TextView myContentView;
	/**
	 * 蜜蜂名字
	 */
	TextView beeNameView;
	/**
	 * 蜜蜂上次回复的时间
	 */
	TextView beeTimeView;
	/**
	 * 蜜蜂回复的内容
	 */
	TextView beeContentView;
}
