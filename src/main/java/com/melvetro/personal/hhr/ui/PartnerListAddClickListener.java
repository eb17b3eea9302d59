/*
 * Click listener that asks the given PartnerListAC to show its partner tip.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;

class PartnerListAddClickListener implements View.OnClickListener {

	final PartnerListAC activity;
	
	PartnerListAddClickListener(PartnerListAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.showPartnerTip();
	}

}
