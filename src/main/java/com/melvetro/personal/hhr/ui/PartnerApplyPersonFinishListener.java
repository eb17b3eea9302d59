/*
 * Click listener that closes the given PartnerApplyPersonAC by calling finish on it.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;

class PartnerApplyPersonFinishListener implements View.OnClickListener {

	final PartnerApplyPersonAC activity;
	
	PartnerApplyPersonFinishListener(PartnerApplyPersonAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
