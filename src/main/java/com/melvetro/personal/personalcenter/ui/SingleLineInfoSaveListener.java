/*
 * Click handler that hides the keyboard first and then closes the single-line editor without
 * returning the typed text.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class SingleLineInfoSaveListener implements android.view.View.OnClickListener {
	
	final EditSingleLineInfoAC activity;
	
	SingleLineInfoSaveListener(EditSingleLineInfoAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}

}
