/*
 * Clickable span that passes each click to the wrapped listener and draws its text without an
 * underline.
 */
package com.melvetro.personal.set.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ReportClickSpan extends ClickableSpan implements View.OnClickListener {
	final ReportAC activity;
	
	
	private final View.OnClickListener clickListener;
    public ReportClickSpan(ReportAC activity, View.OnClickListener l) {
    	this.activity = activity;
        clickListener = l;
    }
	@Override
	public void onClick(View widget) {
		this.clickListener.onClick(widget);
	}
	
    @Override
    public void updateDrawState(TextPaint ds) {
    	// super is not called, so ClickableSpan's default link colour is not applied either.
    	ds.setUnderlineText(false);
    }
}
