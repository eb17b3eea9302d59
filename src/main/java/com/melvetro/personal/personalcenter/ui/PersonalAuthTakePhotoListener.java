/*
 * Handles the camera option in the photo picker. It picks a new file for the photo and opens the
 * camera with it when a file is returned. Otherwise it shows the storage toast, and it closes the
 * picker either way.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.FileUtil;
import com.melvetro.personal.tool.PicDispose;

/** 拍照/到图库获取照片选择窗中，选择拍照项的监听器。*/
class PersonalAuthTakePhotoListener implements View.OnClickListener {

	final PersonalAuthAC activity;

	PersonalAuthTakePhotoListener(PersonalAuthAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//调用相机。
		activity.picFile = FileUtil.randomPicFile();
		//如果存储卡存在。
		if(activity.picFile != null){
			PicDispose.newOpenCamera(activity, activity.picFile);
		}else{
			Toast.makeText(activity, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
		}
		activity.picPicker.dismiss();
	}
}
