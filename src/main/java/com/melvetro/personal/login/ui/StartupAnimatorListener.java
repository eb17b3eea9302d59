/*
 * After the ad fade-in ends, shows the skip text, schedules the activity's delayedTask five
 * seconds later, and attaches the skip and ad-click listeners, both of which cancel that task
 * before moving on.
 */
package com.melvetro.personal.login.ui;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;

class StartupAnimatorListener implements Animator.AnimatorListener {

	final StartupAC activity;

	StartupAnimatorListener(final StartupAC startupAC) {

		activity = startupAC;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {

		if (activity.handler != null) {

			activity.skipAdText.setVisibility(View.VISIBLE);
			activity.handler.postDelayed(activity.delayedTask, 5000);

			// The ad becomes clickable only when the notice has a non-empty link URL.
			if (activity.notice != null && !TextUtils.isEmpty(activity.notice.getHttpUrl())) {

    			activity.adImage.setOnClickListener(new StartupAdClickListener(
    					StartupAnimatorListener.this));
			}

			activity.skipAdText.setOnClickListener(new StartupSkipClickListener(
					StartupAnimatorListener.this));
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

}
