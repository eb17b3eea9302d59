/*
 * Closes the personal-info editing screen when its back button is clicked, with no save step
 * before finishing.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 个人信息编辑页的返回按钮监听器。*/
class PersonalInfoEditBackListener implements View.OnClickListener {

	final PersonalInfoEditV28AC activity;

	PersonalInfoEditBackListener(PersonalInfoEditV28AC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
