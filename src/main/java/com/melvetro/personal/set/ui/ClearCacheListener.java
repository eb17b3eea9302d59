/*
 * Handles a click by closing the two-button dialog, clearing every cached picture through
 * ImageUtils, and then showing a short toast on the settings activity whose text comes from string
 * resources.
 */
package com.melvetro.personal.set.ui;

import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.tool.ImageUtils;

class ClearCacheListener implements View.OnClickListener {
	final SetAC activity;
	private final TwoButtonDialog dialog;

	ClearCacheListener(SetAC setAC, TwoButtonDialog twoButtonDialog) {
		super();
		this.activity = setAC;
		this.dialog = twoButtonDialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		ImageUtils.clearAllPicCache();
		Toast.makeText(activity, activity.getString(R.string.toast_clear_pic_cache_succ), Toast.LENGTH_SHORT).show();
	}
	
}
