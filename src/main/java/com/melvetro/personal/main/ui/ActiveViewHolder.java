/*
 * Holds the row views that ActiveAdapter.getView finds once, so reused rows skip findViewById; the
 * adapter fills the fields.
 */
package com.melvetro.personal.main.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ActiveViewHolder {
	ImageView picIv;
	TextView titleTv;
	TextView alreadyEndFlagTv;

	final ActiveAdapter adapter;

	ActiveViewHolder(ActiveAdapter adapter) {
		this.adapter = adapter;
	}
}
