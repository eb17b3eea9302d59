/*
 * Click listener for the final guide page that logs the tap and ends the guide through the
 * activity's finishGuide.
 */
package com.melvetro.personal.login.ui;

import android.view.View;

import com.melvetro.personal.tool.LogUtils;

class LeadLastPageClickListener implements View.OnClickListener {

	final LeadAC activity;

	LeadLastPageClickListener(final LeadAC leadAC) {

		activity = leadAC;
	}

	@Override
	public void onClick(final View v) {
		
		LogUtils.v("YXD28", "最后一张引导页点击 触发");

		activity.finishGuide();
	}

}
