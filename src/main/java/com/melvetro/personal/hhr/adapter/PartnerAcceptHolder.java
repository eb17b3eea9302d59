/*
 * Cache of the five text views of one task row, kept in the row's tag so recycled rows skip
 * findViewById.
 */
package com.melvetro.personal.hhr.adapter;

import android.widget.TextView;

class PartnerAcceptHolder {

	final PartnerAcceptAdapter adapter;

	TextView rewardText;
	TextView titleText;
	TextView peopleNumText; 
	TextView priceText;
	TextView dateText;

	PartnerAcceptHolder(PartnerAcceptAdapter adapter) {
		this.adapter = adapter;
	}

}
