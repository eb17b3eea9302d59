/*
 * Handles a click by finishing the settings activity.
 */
package com.melvetro.personal.set.ui;

import android.view.View;

class SetBackListener implements View.OnClickListener{

	final SetAC activity;
	SetBackListener(SetAC setAC) {
		super();
		this.activity = setAC;
	}

	@Override
	public void onClick(View v)
	{
        activity.finish();
	}
	
}
