/*
 * Opens the startup ad's link. It first cancels the pending delayedTask so that task cannot also
 * fire, then starts the pre-login web page with the notice URL and from 0, and finishes the
 * startup screen.
 */
package com.melvetro.personal.login.ui;

import android.content.Intent;
import android.view.View;

class StartupAdClickListener implements View.OnClickListener {

	final StartupAnimatorListener animatorListener;

	StartupAdClickListener(
			final StartupAnimatorListener startupAnimatorListener) {

		animatorListener = startupAnimatorListener;
	}

	@Override
	public void onClick(final View v) {

		animatorListener.activity.handler
				.removeCallbacks(animatorListener.activity.delayedTask);

		Intent intent = new Intent(animatorListener.activity,
				SimpleWebViewBeforeLoginAC.class);

		intent.putExtra("url", animatorListener.activity.notice
				.getHttpUrl());
		
		intent.putExtra("from", 0);
		animatorListener.activity.startActivity(intent);
		animatorListener.activity.finish();
	}

}
