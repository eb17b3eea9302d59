/*
 * Finishes MyCommentAC when the view this listens to is clicked.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class MyCommentCloseListener implements View.OnClickListener {
	
	final MyCommentAC activity;
	
	MyCommentCloseListener(MyCommentAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
