/*
 * Closes MyCollectCompanyAC by finishing the activity when the view this listens to is clicked.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class MyCollectCompanyCloseListener implements View.OnClickListener {
	
	final MyCollectCompanyAC activity;
	
	MyCollectCompanyCloseListener(MyCollectCompanyAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
