/*
 * Click handler that closes the sex editing screen by finishing the activity it holds.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class SexInfoCloseListener implements android.view.View.OnClickListener {
	
	final EditSexInfoAC activity;
	
	SexInfoCloseListener(EditSexInfoAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
