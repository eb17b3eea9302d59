/*
 * Confirmation button listener that dismisses the activity's confirmDialog first and then starts
 * the video upload through uploadVideo.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 提示框确认按钮的监听器：关闭提示框并上传视频。*/
class RecordDismissListener implements View.OnClickListener {

	final RecordAC activity;

	RecordDismissListener(RecordAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.uploadVideo();
	}
}
