/*
 * Confirms the clear-history dialog. On click it dismisses the dialog, deletes the current user's
 * saved recent-search records from the activity's database, and then empties and hides the
 * recent-search area of the search activity.
 */
package com.melvetro.personal.search.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.search.model.RecentlySearchRecord;
import com.melvetro.personal.tool.Tools;

class ClearHistoryClickListener implements View.OnClickListener {
	
	private final TwoButtonDialog confirmDialog;
	final SearchV2AC searchActivity;
	
	ClearHistoryClickListener(SearchV2AC activity, TwoButtonDialog confirmDialog) {
		this.searchActivity = activity;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(View v) {
		confirmDialog.dismiss();
		
		searchActivity.remainingWidth = -1;
		// The where clause limits the delete to rows whose userOpenId equals the id read from the
		// activity's preferences, so other users' history stays.
		searchActivity.db.deleteByWhere(RecentlySearchRecord.class, "userOpenId = '" + Tools.getCurrentUserOpenId(searchActivity.mPrefer) + "'");
		searchActivity.recentContentLayout.removeAllViews();
		searchActivity.recentLayout.setVisibility(View.GONE);
	}		
}
