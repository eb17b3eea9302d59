/*
 * Maps the two choices to saved values: the first choice saves "0" and the second saves "1"
 * through the activity.
 */
package com.melvetro.personal.set.ui;

import com.melvetro.personal.customview.ChoiceListener;

class SetOptionListener implements ChoiceListener {
	final SetAC activity;

	SetOptionListener(SetAC setAC) {
		super();
		this.activity = setAC;
	}

	@Override
	public void onFirstChoice()
	{
		activity.saveFreeStatus("0");
	}

	@Override
	public void onSecondChoice()
	{
		activity.saveFreeStatus("1");
	}
	
}
