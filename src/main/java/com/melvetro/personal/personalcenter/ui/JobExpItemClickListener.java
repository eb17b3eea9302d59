/*
 * Opens the editor for a tapped work-experience row by passing that row's adapter position to the
 * activity's openEditJobExp.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.AdapterView;

/** 工作经历列表项的单击事件监听器。*/
class JobExpItemClickListener implements AdapterView.OnItemClickListener {

	final JobExpAC activity;

	JobExpItemClickListener(JobExpAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openEditJobExp(position);
	}
}
