/*
 * Holds the time and description views of one T coin row so that TCoinAdapter can rebind recycled
 * rows without looking the views up again.
 */
package com.melvetro.personal.my.ui;

import android.widget.TextView;

class TCoinViewHolder {

	final TCoinAdapter adapter;
	
	TCoinViewHolder(TCoinAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView timeView; //获取T币时间
	TextView descView; //T币来源描述
}
