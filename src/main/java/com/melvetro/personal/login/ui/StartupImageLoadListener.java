/*
 * Reacts to loading the startup ad image. A failure or cancellation moves straight to the next
 * page, while success starts a one-second animator from 0 to 1 that drives the cross-fade.
 */
package com.melvetro.personal.login.ui;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;

class StartupImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final StartupAC activity;

	StartupImageLoadListener(final StartupAC startupAC) {

		activity = startupAC;
	}

	// Loading started: nothing to do.
	@Override
	public void onLoadingStarted(final String arg0, final View arg1) {

	}

	// Loading failed: continue without the ad.
	@Override
	public void onLoadingFailed(final String arg0, final View arg1, final com.nostra13.universalimageloader.core.assist.FailReason arg2) {

		activity.goToNextPage();
	}

	// Image loaded: fade it in.
	@Override
	public void onLoadingComplete(final String arg0, final View arg1, final Bitmap arg2) {

		ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
		alphaAnimator.setDuration(1000);
		alphaAnimator
				.addUpdateListener(new StartupAlphaUpdateListener(activity));
		// StartupAnimatorListener's end callback is what shows the skip text and schedules the
		// five-second auto-advance.
		alphaAnimator.addListener(new StartupAnimatorListener(activity));
		alphaAnimator.start();
	}

	// Loading cancelled: continue without the ad.
	@Override
	public void onLoadingCancelled(final String arg0, final View arg1) {

		activity.goToNextPage();
	}

}
