/*
 * Closes the remark editor without submitting: it asks Tools.hideInputMethod to hide input for
 * editText, then finishes EditRemarkAC.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;

import com.melvetro.personal.tool.Tools;

/**
 * 关闭按钮的监听器
 * 
 *
 */
class EditRemarkCloseListener implements android.view.View.OnClickListener {

	final EditRemarkAC activity;
	
	EditRemarkCloseListener(EditRemarkAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Tools.hideInputMethod(activity, activity.editText);
		activity.finish();
	}

}
