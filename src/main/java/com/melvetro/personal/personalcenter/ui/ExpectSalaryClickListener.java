/*
 * Click handler that calls submit on the salary editing activity it was given at construction, on
 * each click.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class ExpectSalaryClickListener implements android.view.View.OnClickListener {
	
	final EditExpectSalaryAC activity;
	
	ExpectSalaryClickListener(EditExpectSalaryAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}

}
