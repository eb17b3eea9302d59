/*
 * Dialog button listener that dismisses the given TwoButtonDialog and then finishes the
 * verification activity, so the dialog is closed before its screen goes away.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

/** 提示框中关闭提示框并结束页面的按钮监听器。*/
class PersonalAuthDismissFinishListener implements View.OnClickListener {

	private final TwoButtonDialog dialog;
	final PersonalAuthAC activity;

	PersonalAuthDismissFinishListener(PersonalAuthAC activity, TwoButtonDialog dialog){
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
