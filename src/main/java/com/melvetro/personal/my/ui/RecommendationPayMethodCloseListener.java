package com.melvetro.personal.my.ui;

import android.view.View;

/**
 * Closes the recommendation pay method screen.
 */
class RecommendationPayMethodCloseListener implements View.OnClickListener {

	final RecommendationPayMethodAC activity;
	
	RecommendationPayMethodCloseListener(RecommendationPayMethodAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
