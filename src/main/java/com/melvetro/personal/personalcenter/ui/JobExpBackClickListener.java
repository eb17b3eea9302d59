/*
 * Finishes the work-experience screen when the title-bar back button is clicked, returning to the
 * previous screen.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 标题栏返回按钮的单击事件监听器。*/
class JobExpBackClickListener implements View.OnClickListener {

	final JobExpAC activity;

	JobExpBackClickListener(JobExpAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//结束当前的activity。
		activity.finish();
	}
}
