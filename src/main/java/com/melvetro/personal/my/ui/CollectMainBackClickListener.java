/*
 * Closes the collection screen: a click on the attached view finishes the CollectMainAC it was
 * built with.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class CollectMainBackClickListener implements View.OnClickListener {
	final CollectMainAC activity;

	CollectMainBackClickListener(CollectMainAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
