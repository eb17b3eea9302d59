/*
 * When the gallery option in the avatar picker is chosen, this listener starts image selection
 * through PicDispose.choicePic and then dismisses the avatar popup.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

import com.melvetro.personal.tool.PicDispose;

/** 拍照/到图库获取照片选择窗中，选择相册项的监听器。*/
class PersonalInfoChoosePicListener implements View.OnClickListener {

	final PersonalInfoEditV28AC activity;

	PersonalInfoChoosePicListener(PersonalInfoEditV28AC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//调用图库。
		PicDispose.choicePic(activity);
		activity.avatarPopup.dismiss();
	}
}
