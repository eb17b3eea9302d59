/*
 * Click handler that closes the motto editing screen by finishing its activity.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class MottoCloseListener implements android.view.View.OnClickListener {
	
	final EditMottoAC activity;
	
	MottoCloseListener(EditMottoAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
