/*
 * Toggles an address option on each row tap and keeps selectedOptions and the row's check image in
 * step. An unselected option is added and its image shown; a selected one is removed and its image
 * hidden.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.OptionModel;

class SelectAddressItemClickListener implements AdapterView.OnItemClickListener {

	final SimpleSelectAddressAC activity;

	SelectAddressItemClickListener(SimpleSelectAddressAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The option is looked up by position in activity.options. contains and remove match it
		// through OptionModel's equals.
		OptionModel option = activity.options.get(position);
		// Only the tapped row's check image changes; no adapter refresh is requested.
		ImageView image = (ImageView) view.findViewById(R.id.ap_ssi_iv);
		if (this.activity.selectedOptions == null
				|| !this.activity.selectedOptions.contains(option)) {
			this.activity.selectedOptions.add(option);
			image.setVisibility(View.VISIBLE);
		} else {
			this.activity.selectedOptions.remove(option);
			image.setVisibility(View.INVISIBLE);
		}
	}
}
