/*
 * Back-icon listener that finishes SignRecordJobAC on any click.
 */
package com.melvetro.personal.qrcode.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final SignRecordJobAC activity;

	 BackClickListener(SignRecordJobAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
