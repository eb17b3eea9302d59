package com.melvetro.personal.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有文字时显示清除按钮，没有文字时隐藏
 */
public class ClearTextViewTextWatcher implements TextWatcher {

	private final View clearView;
	/** 为 true 时隐藏后仍占位（INVISIBLE），否则不占位（GONE） */
	private final boolean keepSpace;

	public ClearTextViewTextWatcher(View clearView) {
		this(clearView, false);
	}

	public ClearTextViewTextWatcher(View clearView, boolean keepSpace) {
		this.clearView = clearView;
		this.keepSpace = keepSpace;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s != null && s.length() > 0) {
			clearView.setVisibility(View.VISIBLE);
		} else {
			clearView.setVisibility(keepSpace ? View.INVISIBLE : View.GONE);
		}
	}
}
