/*
 * Closes the recommendation screen: a click on the attached view finishes the MyRecommendationAC
 * it was built with.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class MyRecommendationBackClickListener implements View.OnClickListener {
	final MyRecommendationAC activity;

	MyRecommendationBackClickListener(MyRecommendationAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
