/*
 * Opens the work-experience editor with -1, a value no list row position can take, when the
 * empty-state view is clicked.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 无工作经历的单击事件监听器。*/
class JobExpNoneClickListener implements View.OnClickListener {
	final JobExpAC activity;

	JobExpNoneClickListener(JobExpAC activity){this.activity = activity;}
	@Override
	public void onClick(View v) {
		activity.openEditJobExp(-1);
	}
}
