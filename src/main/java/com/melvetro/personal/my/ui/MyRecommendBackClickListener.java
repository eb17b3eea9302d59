/*
 * Closes the recommendation screen: a click on the attached view finishes the MyRecommendAC it was
 * built with.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class MyRecommendBackClickListener implements View.OnClickListener {
	final MyRecommendAC activity;

	MyRecommendBackClickListener(MyRecommendAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
