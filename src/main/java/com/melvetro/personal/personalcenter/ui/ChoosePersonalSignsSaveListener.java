/*
 * Handles the save button of the sign-picking screen: submitSigns gets false when the ability,
 * speciality and face-value selections are all null or empty, and true when any one of them holds
 * an item.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class ChoosePersonalSignsSaveListener implements View.OnClickListener {
	final ChoosePersonalSignsAC activity;

	ChoosePersonalSignsSaveListener(ChoosePersonalSignsAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 检查各个标签列表中是否均未选择
		if ((activity.selectedAbilities == null || activity.selectedAbilities
				.size() <= 0)
				&& (activity.selectedSpecialities == null || activity.selectedSpecialities
						.size() <= 0)
				&& (activity.selectedFaceValues == null || activity.selectedFaceValues
						.size() <= 0)) { // 全部选择为空
			activity.submitSigns(false);
		} else {
			activity.submitSigns(true);
		}

	}
}
