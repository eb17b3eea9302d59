/*
 * Row cache kept as a tag, so PartTimeJobAdapter looks up the seven TextViews only when a row is
 * inflated.
 */
package com.melvetro.personal.qrcode.ui;

import android.widget.TextView;

class ViewHolder {

	final PartTimeJobAdapter adapter;

	ViewHolder(PartTimeJobAdapter adapter){
		this.adapter = adapter;
	}
	
	TextView titleText;
	TextView countyText;
	TextView descText;
	TextView salaryText;
	TextView salaryUnitText;
	TextView timeText;
	TextView marketingText;
	
}
