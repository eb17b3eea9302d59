/*
 * Skip button handler: removes the pending delayedTask so the auto-advance cannot start a second
 * navigation, then moves to the next page at once.
 */
package com.melvetro.personal.login.ui;

import android.view.View;

class StartupSkipClickListener implements View.OnClickListener {

	final StartupAnimatorListener animatorListener;

	StartupSkipClickListener(
			final StartupAnimatorListener startupAnimatorListener) {

		animatorListener = startupAnimatorListener;
	}

	@Override
	public void onClick(final View v) {

		animatorListener.activity.handler
				.removeCallbacks(animatorListener.activity.delayedTask);
		
		animatorListener.activity.goToNextPage();
	}

}
