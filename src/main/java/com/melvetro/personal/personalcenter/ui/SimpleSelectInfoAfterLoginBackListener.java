/*
 * Closes SimpleSelectInfoAfterLoginAC on tap without setting a result, so no option is returned
 * from here.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 结束activity回到上一级 */
class SimpleSelectInfoAfterLoginBackListener implements View.OnClickListener {
	final SimpleSelectInfoAfterLoginAC activity;

	SimpleSelectInfoAfterLoginBackListener(SimpleSelectInfoAfterLoginAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
