/*
 * Submits the remark: it hides input, trims the edited text and compares it with
 * EditRemarkAC.remarkText. A changed text goes to finishWithRemark, and an unchanged one just
 * finishes.
 */
package com.melvetro.personal.hope.ui;

import android.text.TextUtils;
import android.view.View;

import com.melvetro.personal.tool.Tools;

/**
 * 提交按钮的监听器
 * 
 *
 */
class EditRemarkSubmitListener implements android.view.View.OnClickListener {

	final EditRemarkAC activity;
	
	EditRemarkSubmitListener(EditRemarkAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Tools.hideInputMethod(activity, activity.editText);
		String text = activity.editText.getText().toString().trim();
		// Input of only spaces trims to empty, so it is handed on as an empty remark when
		// remarkText differs.
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		
		// 文本有变化时交给页面处理，否则直接关闭页面
		if (!text.equals(activity.remarkText)) {
			activity.finishWithRemark(text);
		} else {
			activity.finish();
		}
	}

}
