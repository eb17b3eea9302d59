/*
 * Passes the tapped school back through returnSchool; because of the header, position 3 maps to
 * schools.get(2).
 */
package com.melvetro.personal.login.ui;

import android.view.View;
import android.widget.AdapterView;

class EditSchoolSearchItemListener implements AdapterView.OnItemClickListener {

	final EditSchoolSearchForRegistAc activity;

	EditSchoolSearchItemListener(
			final EditSchoolSearchForRegistAc editSchoolSearchForRegistAc) {

		activity = editSchoolSearchForRegistAc;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		// Position 0 is the list header.
		activity.returnSchool(activity.schools.get(position - 1));
	}

}
