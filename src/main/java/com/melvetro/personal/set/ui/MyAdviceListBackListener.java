/*
 * Handles a click by finishing the advice list activity it was built with, which closes that
 * screen.
 */
package com.melvetro.personal.set.ui;

import android.view.View;

class MyAdviceListBackListener implements View.OnClickListener{
	final MyAdviceListAC activity;

	MyAdviceListBackListener(MyAdviceListAC myAdviceListAC) {
		super();
		this.activity = myAdviceListAC;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
