/*
 * Opens the tapped resume for editing. The item comes from the list by position, and rows without
 * one are ignored. Each tap logs the id, records a statistics event and calls openResumeEditor
 * with 1, the id and the open state.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.model.ResumeItem;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

class ResumeListItemClickListener implements AdapterView.OnItemClickListener {

	final ResumeManagerAC activity;

	ResumeListItemClickListener(ResumeManagerAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ResumeItem item = (ResumeItem) parent.getItemAtPosition(position);
		if (item != null) {
			String trainIb = item.getId();
			LogUtils.v("YXD29", "trainFM click trainIb = " + trainIb);
			Tools.saveStatisticData(activity, activity.mApp.getDb(), "我的",
					"简历管理", "简历管理列表点击", "", "", "");
			activity.openResumeEditor(1, trainIb, item.isOpen());
		}
	}

}
