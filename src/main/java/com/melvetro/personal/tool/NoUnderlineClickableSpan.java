/*
 * Forwards clicks to the wrapped View.OnClickListener and draws its text without underline;
 * updateDrawState skips the base version, so the link colour is not applied either.
 */
package com.melvetro.personal.tool;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 将ClickableSpan 文字有下划线去掉的处理方式
 * 
 */
public class NoUnderlineClickableSpan extends ClickableSpan implements View.OnClickListener {

	private final View.OnClickListener mListener;

	public NoUnderlineClickableSpan(View.OnClickListener l) {
		mListener = l;
	}

	@Override
	public void onClick(View widget) {
		mListener.onClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}

}
