/*
 * Makes a text range clickable by forwarding each click to the wrapped listener.
 */
package com.melvetro.personal.set.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class PhoneClickableSpan extends ClickableSpan implements View.OnClickListener {

	final TrainReportAC activity;

	public PhoneClickableSpan(TrainReportAC activity,View.OnClickListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	private final View.OnClickListener listener;

	@Override
	public void onClick(View widget) {
		this.listener.onClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Not calling super skips the default link colour and underline; TrainReportAC colours the
		// range with a separate span.
		ds.setUnderlineText(false);
	}

}
