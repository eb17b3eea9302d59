/*
 * Click listener that closes the RegisterV28AC screen by finishing the activity it was built with.
 */
package com.melvetro.personal.login.ui;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterCloseListener implements OnClickListener {
	final RegisterV28AC activity;

	RegisterCloseListener(RegisterV28AC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
