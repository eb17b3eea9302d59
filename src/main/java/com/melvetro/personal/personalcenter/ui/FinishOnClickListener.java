/*
 * Click listener that finishes EditExpectSalaryAC, whichever view was tapped.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

	final EditExpectSalaryAC activity;

	FinishOnClickListener(EditExpectSalaryAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
