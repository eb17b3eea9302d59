/*
 * A long press picks a resume for deletion. The position is shifted down by one, so position 3
 * selects index 2, and position 0 gives -1 and shows no dialog. Returning true consumes the press.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.tool.Tools;

class ResumeListLongClickListener implements AdapterView.OnItemLongClickListener {

	final ResumeManagerAC activity;

	ResumeListLongClickListener(ResumeManagerAC activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		activity.selectedIndex = position - 1;
		if (activity.selectedIndex > -1) {
			Tools.showResumeListLongClickDialog(activity, 1,
					new ResumeDeleteDialogHandler(activity));
		}
		return true;
	}
}
