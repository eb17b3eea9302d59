/*
 * Finishes SincerityPayMethodAC when the view this listens to is clicked, closing the screen.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class SincerityPayCloseListener implements View.OnClickListener {
	
	final SincerityPayMethodAC activity;
	
	SincerityPayCloseListener(SincerityPayMethodAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
