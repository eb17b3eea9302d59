/*
 * On confirm, tells ChoosePersonalSignsV28AC whether any sign was chosen. It passes true if at
 * least one of the three selection lists is non-null and non-empty, and false otherwise.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 完成选择，结束activity回到上一级 */
class ChoosePersonalSignsV28ConfirmListener implements View.OnClickListener {
	final ChoosePersonalSignsV28AC activity;

	ChoosePersonalSignsV28ConfirmListener(ChoosePersonalSignsV28AC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Example: no abilities, one speciality and no face values gives finishWithSigns(true).
		if((activity.selectedAbilities != null && activity.selectedAbilities.size()>0)
				|| (activity.selectedSpecialities != null && activity.selectedSpecialities.size()>0)
				|| (activity.selectedFaceValues != null && activity.selectedFaceValues.size()>0)) {
			activity.finishWithSigns(true);
		} else {
			activity.finishWithSigns(false);
		}
	}
}
