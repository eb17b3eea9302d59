/*
 * Handles the keyboard's search key in the school search screen. Empty input only shows a toast.
 * Any other input hides the soft keyboard and starts a fresh search from the first page.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.R;

class SchoolSearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
	
	final EditSchoolSearchAc activity;
	
	SchoolSearchEditorActionListener(EditSchoolSearchAc activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String inputStr = v.getText().toString();
			if (TextUtils.isEmpty(inputStr)) {
				Toast.makeText(activity, R.string.please_input_search_content, Toast.LENGTH_SHORT).show();
			} else {
				InputMethodManager imm = (InputMethodManager) 
						activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// firstLoad tells the result handler to reset paging and clear the old list before
				// adding the new results. searchSchools is asked for the range 0 to 9.
				activity.firstLoad = true;
				activity.searchSchools(0, 9);
			}
			// The search action is consumed even when the input was empty. Other editor actions
			// return false so their default handling still runs.
			return true;
		}
		return false;
	}

}
