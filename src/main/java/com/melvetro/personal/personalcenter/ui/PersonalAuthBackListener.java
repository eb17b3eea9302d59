/*
 * Closes the real-name verification screen when its back button is clicked, by finishing the
 * activity.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 实名认证页面返回按钮的监听器。*/
class PersonalAuthBackListener implements View.OnClickListener {

	final PersonalAuthAC activity;

	PersonalAuthBackListener(PersonalAuthAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
