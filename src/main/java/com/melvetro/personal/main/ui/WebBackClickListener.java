/*
 * Finishes the SimpleWebViewAC when the attached view is clicked; the click does nothing else.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class WebBackClickListener implements View.OnClickListener{

	final SimpleWebViewAC activity;
	
	WebBackClickListener(SimpleWebViewAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
