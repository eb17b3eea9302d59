/*
 * Runs a job search with the text of the clicked view, passing true to searchJob; clicks on views
 * that are not TextViews are ignored.
 */
package com.melvetro.personal.search.ui;

import android.view.View;
import android.widget.TextView;

class HotSearchClickListener implements View.OnClickListener {
	
	final SearchV2AC searchActivity;
	
	HotSearchClickListener(SearchV2AC activity) {
		this.searchActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!(v instanceof TextView)) return;
		searchActivity.searchJob(((TextView)v).getText().toString(), true);
	}
}
