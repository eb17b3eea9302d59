/*
 * Cache of one task row's badge layout and five text views, stored in the row tag so rebinding
 * skips view lookups.
 */
package com.melvetro.personal.hhr.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class PartnerListHolder {

	final PartnerListAdapter adapter;

	RelativeLayout backgroundLayout;
	TextView rewardText;
	TextView titleText;
	TextView peopleNumText; 
	TextView priceText;
	TextView dateText;

	PartnerListHolder(PartnerListAdapter adapter) {
		this.adapter = adapter;
	}

}
