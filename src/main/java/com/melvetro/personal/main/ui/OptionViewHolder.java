/*
 * Caches the text and divider views of one option row so OptionAdapter can rebind recycled rows
 * without repeated findViewById calls.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.widget.TextView;

class OptionViewHolder {
	// 描述类
	TextView textView;
	// 分割线
	View dividerView;
	final OptionAdapter adapter;
	OptionViewHolder(OptionAdapter adapter) {
		this.adapter = adapter;
	}

}
