/*
 * Click handler that closes the big-avatar screen by finishing the activity it was built with.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class BigAvatarCloseListener implements android.view.View.OnClickListener {
	
	final BigAvatarAc activity;
	
	BigAvatarCloseListener(BigAvatarAc activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
