/*
 * Closes ChoosePersonalSignsV28AC on tap without setting a result, so no sign is handed back from
 * here.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 结束activity回到上一级 */
class ChoosePersonalSignsV28BackListener implements View.OnClickListener {
	final ChoosePersonalSignsV28AC activity;

	ChoosePersonalSignsV28BackListener(ChoosePersonalSignsV28AC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
