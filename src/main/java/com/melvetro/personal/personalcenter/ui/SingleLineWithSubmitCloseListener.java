/*
 * Click handler that closes the single-line editor with submit by finishing its activity.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class SingleLineWithSubmitCloseListener implements android.view.View.OnClickListener {
	
	final EditSingleLineInfoWithSubmitAC activity;
	
	SingleLineWithSubmitCloseListener(EditSingleLineInfoWithSubmitAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
