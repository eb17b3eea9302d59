/*
 * Caches the views of one report row for ReportAdapter: the user section container, its time and
 * message, four type-label slots, and the reply's name, time and message.
 */
package com.melvetro.personal.set.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ReportViewHolder {
	
	final ReportAdapter adapter;
	
	ReportViewHolder(ReportAdapter adapter) {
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
	 * The type-label slots, filled in order from the left by the labels found; unused slots are
	 * hidden.
	 */
	TextView type1View;
	TextView type2View;
	TextView type3View;
	TextView type4View;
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
