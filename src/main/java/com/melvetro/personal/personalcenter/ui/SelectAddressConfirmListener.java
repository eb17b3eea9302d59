/*
 * Confirms the address choice: an empty or null selection is reported to finishWithSelection as
 * null, otherwise the activity's selectedOptions list is passed as is.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class SelectAddressConfirmListener implements View.OnClickListener {

	final SimpleSelectAddressAC activity;

	SelectAddressConfirmListener(SimpleSelectAddressAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.selectedOptions == null
				|| this.activity.selectedOptions.size() <= 0) {
			activity.finishWithSelection(null);
		} else {
			activity.finishWithSelection(this.activity.selectedOptions);
		}
	}

}
