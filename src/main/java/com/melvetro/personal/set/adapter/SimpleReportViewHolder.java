/*
 * Caches the views of one report row for SimpleReportAdapter: the user section container, its time
 * and message, three type-label slots, and the reply's name, time and message.
 */
package com.melvetro.personal.set.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class SimpleReportViewHolder {
	
	final SimpleReportAdapter adapter;
	
	SimpleReportViewHolder(SimpleReportAdapter adapter) {
		this.adapter = adapter;
	}
	LinearLayout myLayout;
	/**
	 * 个人上次发表的留言时间
	 */
	TextView myTimeView;
	/**
	 * 个人发表的留言
	 */
	TextView myContentView;
	
	/**
	 * The three type-label slots, filled in order from the left by the labels found; unused slots
	 * are hidden.
	 */
	TextView type1View;
	TextView type2View;
	TextView type3View;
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
