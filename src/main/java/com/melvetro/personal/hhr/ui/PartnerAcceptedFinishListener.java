/*
 * Click listener that closes the given PartnerAcceptedAC by calling finish on it.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;

class PartnerAcceptedFinishListener implements View.OnClickListener {

	final PartnerAcceptedAC activity;
	
	PartnerAcceptedFinishListener(PartnerAcceptedAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
