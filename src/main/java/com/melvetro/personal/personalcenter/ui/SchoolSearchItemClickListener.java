/*
 * Returns the tapped school to the activity through returnSchool.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.model.SchoolInfo;

class SchoolSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final EditSchoolSearchAc activity;
	
	SchoolSearchItemClickListener(EditSchoolSearchAc activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position is shifted down by one, so position 1 picks the first element of
		// schools.
		SchoolInfo selectSchool = activity.schools.get(position - 1);
		activity.returnSchool(selectSchool);
	}

}
