package com.melvetro.personal.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Bottom dialog around a picker view. A touch released above the view's
 * cplw_list_top_divider dismisses it.
 */
public class ActionDialog extends Dialog {

	View contentView;

	public ActionDialog(Context context, View contentView) {
		super(context);
		this.contentView = contentView;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(contentView);
		contentView.setOnTouchListener(new PickerTouchListener(this));
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
