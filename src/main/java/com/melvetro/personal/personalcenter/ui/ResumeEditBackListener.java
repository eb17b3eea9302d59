/*
 * Finishes the resume editing screen when the title-bar back button is clicked, without saving
 * anything first.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 标题栏返回按钮的监听器。*/
class ResumeEditBackListener implements View.OnClickListener {

	final ResumeEditAC activity;

	ResumeEditBackListener(ResumeEditAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//结束当前的Activity。
		activity.finish();
	}
}
