/*
 * When the camera option in the avatar picker is chosen, this listener opens the camera through
 * PicDispose.openCamera and then dismisses the avatar popup.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

import com.melvetro.personal.tool.PicDispose;

/** 拍照/到图库获取照片选择窗中，选择拍照项的监听器。*/
class PersonalInfoOpenCameraListener implements View.OnClickListener {

	final PersonalInfoEditV28AC activity;

	PersonalInfoOpenCameraListener(PersonalInfoEditV28AC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//调用相机。
		PicDispose.openCamera(activity);
		activity.avatarPopup.dismiss();
	}
}
