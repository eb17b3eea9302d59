/*
 * Handles the gallery choice in FindJobAC's picture dialog: it asks PicDispose to pick an image,
 * then closes the dialog.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvetro.personal.tool.PicDispose;

class GalleryPickListener implements OnClickListener {

	final FindJobAC activity;
	
	GalleryPickListener(FindJobAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PicDispose.choicePic(activity);
		activity.picChooseDialog.dismiss();
	}
	
}
