/*
 * Handles the hot-search result message. When message code 0 carries a non-empty hotSearchList, it
 * shows the hot-search area and binds a new HotSearchAdapter over that list to the activity's
 * grid.
 */
package com.melvetro.personal.search.ui;

import android.os.Message;
import android.view.View;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class HotSearchHandler extends DialogDismissHandler {
	
	final SearchV2AC searchActivity;
	
	HotSearchHandler(SearchV2AC activity) {
		this.searchActivity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// The superclass handling runs first for every message, whatever its what code.
		super.handleMessage(msg);
		switch(msg.what) {
		case 0:
			HashMap<String, Object> data = (HashMap<String, Object>)msg.obj;
			// The list is stored in recentItems, the same field HistoryItemClickListener reads by
			// position; a null or empty list leaves the grid as it was.
			searchActivity.recentItems = (ArrayList<String>) data.get("hotSearchList");
			if(searchActivity.recentItems != null && searchActivity.recentItems.size() > 0) {
				searchActivity.hotContentLayout.setVisibility(View.VISIBLE);
				searchActivity.hotAdapter = new HotSearchAdapter(searchActivity.recentItems, searchActivity);
				searchActivity.hotGrid.setAdapter(searchActivity.hotAdapter);
			}
			break;
		}
	}
}
