/*
 * Toggles an interest work in the activity's shared selectedWorks list when a row is tapped, and
 * mirrors the result in the row TextView's selected flag.
 */
package com.melvetro.personal.login.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.R;

class ChooseInterestWorksItemListener implements AdapterView.OnItemClickListener {

	final ChooseInterestWorksAC activity;

	ChooseInterestWorksItemListener(
			final ChooseInterestWorksAC chooseInterestWorksAC) {

		activity = chooseInterestWorksAC;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		String item = activity.worksArray[position];
		TextView tv = (TextView) view.findViewById(R.id.ap_csaiw_tv);

		if (activity.selectedWorks != null
				&& activity.selectedWorks.contains(item)) {

			activity.selectedWorks.remove(item);
			tv.setSelected(false);
		} else {

			// Only additions are capped: with five already chosen, a sixth tap shows a toast and
			// leaves both the list and the view unchanged.
			if (activity.selectedWorks.size() >= 5) {
				Toast.makeText(activity, R.string.toast_select_up_to_5_interest_works,
						Toast.LENGTH_SHORT).show();
				return;
			}

			activity.selectedWorks.add(item);
			tv.setSelected(true);
		}
	}

}
