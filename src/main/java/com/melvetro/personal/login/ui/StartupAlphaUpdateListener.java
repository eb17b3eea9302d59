/*
 * Cross-fades on each animation frame: at animated value 0.3 the ad image gets alpha 0.3 and
 * adContainer 0.7, so one fades in as the other fades out.
 */
package com.melvetro.personal.login.ui;

import android.animation.ValueAnimator;

import com.melvetro.personal.tool.LogUtils;

class StartupAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final StartupAC activity;

	StartupAlphaUpdateListener(final StartupAC startupAC) {

		activity = startupAC;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {

		float value = (Float) animation.getAnimatedValue();

		LogUtils.v("YXD4", "value = " + value);

		activity.adContainer.setAlpha(1 - value);
		activity.adImage.setAlpha(value);
	}

}
