package com.melvetro.personal.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 按是否有文字切换文字的对齐方式
 */
public class ChangeTextGravityTextWatcher implements TextWatcher {

	/** 无文字时靠左（显示提示），有文字时靠右 */
	public static final int TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT = 1;

	private final int type;
	private final TextView textView;

	public ChangeTextGravityTextWatcher(int type, TextView textView) {
		this.type = type;
		this.textView = textView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (type == TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT) {
			boolean haveText = s != null && s.length() > 0;
			textView.setGravity((haveText ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		}
	}
}
