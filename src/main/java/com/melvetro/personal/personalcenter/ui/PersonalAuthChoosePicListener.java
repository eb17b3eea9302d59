/*
 * When the gallery option in the photo picker is chosen, this listener starts image selection
 * through PicDispose.choicePic and then dismisses the activity's picker window.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

import com.melvetro.personal.tool.PicDispose;

/** 拍照/到图库获取照片选择窗中，选择相册项的监听器。*/
class PersonalAuthChoosePicListener implements View.OnClickListener {

	final PersonalAuthAC activity;

	PersonalAuthChoosePicListener(PersonalAuthAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//调用图库。
		PicDispose.choicePic(activity);
		activity.picPicker.dismiss();
	}
}
