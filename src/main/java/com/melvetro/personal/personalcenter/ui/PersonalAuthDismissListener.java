/*
 * Dialog button listener that only dismisses the given TwoButtonDialog. The activity reference is
 * stored but not used here, so the screen stays open.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

/** 提示框中仅关闭提示框的按钮监听器。*/
class PersonalAuthDismissListener implements View.OnClickListener {

	private final TwoButtonDialog dialog;
	final PersonalAuthAC activity;

	PersonalAuthDismissListener(PersonalAuthAC activity, TwoButtonDialog dialog){
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
