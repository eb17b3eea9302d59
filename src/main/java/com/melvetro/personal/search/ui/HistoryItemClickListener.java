/*
 * Runs a search for the tapped history row. It takes the entry at the same position in the
 * activity's recentItems list and passes false as searchJob's second argument.
 */
package com.melvetro.personal.search.ui;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final SearchV2AC searchActivity;
	
	HistoryItemClickListener(SearchV2AC activity) {
		this.searchActivity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Guards against a list that is null or shorter than the clicked position, where get would
		// otherwise throw.
		if(searchActivity.recentItems == null || position >= searchActivity.recentItems.size())
			return;
		searchActivity.searchJob(searchActivity.recentItems.get(position), false);
	}
}
