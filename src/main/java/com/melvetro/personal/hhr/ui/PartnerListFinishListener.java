/*
 * Click listener that closes the given PartnerListAC by calling finish on it.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;

class PartnerListFinishListener implements View.OnClickListener {

	final PartnerListAC activity;
	
	PartnerListFinishListener(PartnerListAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
