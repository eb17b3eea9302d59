/*
 * Holds the logo view and the eight text views of one job row, found once at inflation, so
 * PartTimeJobAdapter can rebind recycled rows cheaply.
 */
package com.melvetro.personal.main.ui;

import android.widget.ImageView;
import android.widget.TextView;

class PartTimeJobViewHolder {
	final PartTimeJobAdapter adapter;
	
	ImageView logoView;
	
	TextView titleView;
	TextView payWayView;
	TextView workDateView;
	TextView countyView;
	TextView salaryView;
	TextView salaryUnitView;
	TextView partnerView;
	TextView topView;
	
	PartTimeJobViewHolder(PartTimeJobAdapter adapter) {
		this.adapter = adapter;
	}
}
