/*
 * Handles the keyboard's search action in the school search field: empty input shows a toast;
 * otherwise the keyboard is hidden and a fresh first page of schools is requested.
 */
package com.melvetro.personal.login.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.R;

class EditSchoolSearchEditorActionListener implements TextView.OnEditorActionListener {

	final EditSchoolSearchForRegistAc activity;

	EditSchoolSearchEditorActionListener(
			final EditSchoolSearchForRegistAc editSchoolSearchForRegistAc) {

		activity = editSchoolSearchForRegistAc;
	}

	@Override
	public boolean onEditorAction(final TextView v, final int actionId,
			final KeyEvent event) {

		// True is returned for the search action even when the input is empty, consuming the
		// event; other actions return false.
		boolean handled = false;

		if (actionId == EditorInfo.IME_ACTION_SEARCH) {

			String key = v.getText().toString();

			if (TextUtils.isEmpty(key)) {

				Toast.makeText(activity, R.string.please_input_search_content,
						Toast.LENGTH_SHORT).show();
			} else {

				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						activity.getCurrentFocus().getWindowToken(), 
						InputMethodManager.HIDE_NOT_ALWAYS);

				// Setting isFirstLoad makes the result handler reset paging and replace the list
				// rather than append; loadSchools(0, 9) asks for positions 0 to 9.
				activity.isFirstLoad = true;
				activity.loadSchools(0, 9);
			}

			handled = true;
		}

		return handled;
	}
}
