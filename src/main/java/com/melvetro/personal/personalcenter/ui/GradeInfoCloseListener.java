/*
 * Click handler that closes the grade editing screen by finishing the activity it holds.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class GradeInfoCloseListener implements android.view.View.OnClickListener {
	
	final EditGradeInfoAC activity;
	
	GradeInfoCloseListener(EditGradeInfoAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
