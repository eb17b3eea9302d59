/*
 * Click listener that closes the given PartnerAcceptDetailAC by calling finish on it.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;

class PartnerAcceptDetailFinishListener implements View.OnClickListener {

	final PartnerAcceptDetailAC activity;
	
	PartnerAcceptDetailFinishListener(PartnerAcceptDetailAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
