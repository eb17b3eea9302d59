/*
 * Click listener that closes the ChooseSkillsAC screen by calling finish on it.
 */
package com.melvetro.personal.login.ui;

import android.view.View;

class ChooseSkillsCloseListener implements View.OnClickListener {

	final ChooseSkillsAC activity;

	ChooseSkillsCloseListener(
			final ChooseSkillsAC chooseSkillsAC) {

		activity = chooseSkillsAC;
	}

	@Override
	public void onClick(final View v) {

		activity.finish();
	}

}
