/*
 * Toggles a skill in the activity's shared selectedSkills list when a row is tapped, and mirrors
 * the result in the row TextView's selected flag.
 */
package com.melvetro.personal.login.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.R;

class ChooseSkillsItemListener implements AdapterView.OnItemClickListener {

	final ChooseSkillsAC activity;

	ChooseSkillsItemListener(
			final ChooseSkillsAC chooseSkillsAC) {

		activity = chooseSkillsAC;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		String item = activity.skillsArray[position];
		TextView tv = (TextView) view.findViewById(R.id.ap_csaiw_tv);

		if (activity.selectedSkills != null
				&& activity.selectedSkills.contains(item)) {

			activity.selectedSkills.remove(item);
			tv.setSelected(false);
		} else {

			// Only additions are capped: with five selected, a further tap shows a toast and
			// leaves both the list and the view unchanged.
			if (activity.selectedSkills.size() >= 5) {
				Toast.makeText(activity, R.string.toast_select_up_to_5_skills,
						Toast.LENGTH_SHORT).show();
				return;
			}

			activity.selectedSkills.add(item);
			tv.setSelected(true);
		}
	}

}
