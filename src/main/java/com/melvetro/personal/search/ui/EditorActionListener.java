/*
 * Turns the keyboard's search action in a text field into a call to the activity's performSearch
 * with the field's current text; other editor actions pass through untouched.
 */
package com.melvetro.personal.search.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
	
	final SearchV2AC searchActivity;
	
	EditorActionListener(SearchV2AC activity) {
		this.searchActivity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = v.getText().toString();
			searchActivity.performSearch(keyword);
			// Returning true marks the search action as consumed; returning false below leaves
			// other actions to the default handling.
			return true;
		}
		return false;
	}
}
