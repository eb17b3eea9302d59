package com.melvetro.personal.search.ui;

import android.view.View;

/**
 * Back arrow in the title bar. It mirrors onBackPressed, so both exits return result 126 when the
 * page was opened with from = 1.
 */
class BackClickListener implements View.OnClickListener {
	/** this activity**/
	final SearchJobV28AC activity;
	
	BackClickListener(SearchJobV28AC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.fromPage == 1) {
			activity.setResult(126);
		}
		activity.finish();
	}
}
