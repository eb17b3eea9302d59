/*
 * Closes ChooseSkillsOrInterestWorksWithoutSubmitAC on tap without setting a result, so nothing
 * chosen on the screen is handed back.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 结束activity回到上一级 */
class ChooseSkillsWithoutSubmitBackListener implements View.OnClickListener {
	final ChooseSkillsOrInterestWorksWithoutSubmitAC activity;

	ChooseSkillsWithoutSubmitBackListener(
			ChooseSkillsOrInterestWorksWithoutSubmitAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
