/*
 * Switches between cameras on the recording screen by calling the activity's switchCamera when the
 * button is clicked.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 切换摄像头按钮的监听器。*/
class RecordRefreshListener implements View.OnClickListener {

	final RecordAC activity;

	RecordRefreshListener(RecordAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchCamera();
	}
}
