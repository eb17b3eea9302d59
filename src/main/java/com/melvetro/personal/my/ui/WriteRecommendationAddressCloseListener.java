/*
 * Finishes WriteRecommendationAddressAC when the view this listens to is clicked, closing that
 * screen.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class WriteRecommendationAddressCloseListener implements View.OnClickListener {
	
	final WriteRecommendationAddressAC activity;
	
	WriteRecommendationAddressCloseListener(WriteRecommendationAddressAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
