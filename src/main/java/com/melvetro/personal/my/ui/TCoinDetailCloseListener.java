/*
 * Click handler that finishes MyTcoinDetailAC, closing the T coin detail screen.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class TCoinDetailCloseListener implements View.OnClickListener {

	final MyTcoinDetailAC activity;
	
	TCoinDetailCloseListener(MyTcoinDetailAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
