/*
 * Closes the PushWebViewAC when the attached view is clicked; the click does nothing else.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class PushBackClickListener implements View.OnClickListener{

	final PushWebViewAC activity;
	
	PushBackClickListener(PushWebViewAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
