/*
 * Handles the camera choice in FindJobAC's picture dialog: it reserves a random picture file,
 * opens the camera on it, then closes the dialog.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.FileUtil;
import com.melvetro.personal.tool.PicDispose;

class CameraPickListener implements OnClickListener {

	final FindJobAC activity;
	
	CameraPickListener(FindJobAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.cameraPicFile = FileUtil.randomPicFile();
		// A null file from FileUtil is taken to mean no mounted SD card, which shows a toast
		// instead of opening the camera.
		if (activity.cameraPicFile != null) {// sdcard已经挂载
			PicDispose.newOpenCamera(activity,
					activity.cameraPicFile);
		} else {
			Toast.makeText(
					activity,
					R.string.sd_card_does_not_exist,
					Toast.LENGTH_SHORT).show();
		}
		// The dialog is dismissed on both paths.
		activity.picChooseDialog.dismiss();
	}
	
}
