/*
 * Closes the personal sign choosing screen when the back item is clicked, by finishing the
 * activity it was built with.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 返回按钮项的单击事件监听器。*/
class ChoosePersonalSignsBackListener implements View.OnClickListener {

	final ChoosePersonalSignsAC activity;

	ChoosePersonalSignsBackListener(ChoosePersonalSignsAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
