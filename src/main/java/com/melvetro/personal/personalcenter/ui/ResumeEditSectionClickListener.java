/*
 * Click listener bound to one work-experience entry. The position is fixed at construction, and
 * each click asks the activity to edit that entry.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 工作经历项的单击事件监听器。*/
class ResumeEditSectionClickListener implements View.OnClickListener {

	private final int position ;
	final ResumeEditAC activity;

	ResumeEditSectionClickListener(ResumeEditAC activity, int position){
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		//编辑工作经历。
		activity.editJobExp(position);
	}
}
