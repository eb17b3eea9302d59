/*
 * Closes ChooseSkillsOrInterestWorksAC on tap without setting a result or submitting the current
 * selection.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 结束activity回到上一级 */
class ChooseSkillsBackListener implements View.OnClickListener {
	final ChooseSkillsOrInterestWorksAC activity;

	ChooseSkillsBackListener(
			ChooseSkillsOrInterestWorksAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
