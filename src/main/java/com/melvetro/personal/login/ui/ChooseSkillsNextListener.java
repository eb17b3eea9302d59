/*
 * Advances from the skills step to ChooseInterestWorksAC after checking that at least one skill is
 * chosen.
 */
package com.melvetro.personal.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;

class ChooseSkillsNextListener implements View.OnClickListener {

	final ChooseSkillsAC activity;

	ChooseSkillsNextListener(final ChooseSkillsAC chooseSkillsAC) {

		activity = chooseSkillsAC;
	}

	@Override
	public void onClick(final View v) {

		Intent intent = new Intent(activity, ChooseInterestWorksAC.class);

		if (activity.selectedSkills == null
				|| activity.selectedSkills.size() == 0) {

			Toast.makeText(activity, R.string.toast_select_at_least_1_skill,
					Toast.LENGTH_SHORT).show();

			return;
		}

		// The userInfo bundle from the incoming intent gets the skills added under
		// selectedSkillList and is forwarded under the same key, so data from earlier steps
		// travels along.
		Bundle userInfoBundle = activity.getIntent()
				.getBundleExtra("userInfo");
		userInfoBundle.putStringArrayList("selectedSkillList",
				activity.selectedSkills);
		intent.putExtra("userInfo", userInfoBundle);

		activity.startActivity(intent);
	}

}
