/*
 * Passes the tapped filter option and its position to MainPageFragment. The fragment stores the
 * option's search key, marks that position selected in the adapter and reloads the job list.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melvetro.personal.main.model.OptionModel;

class OptionItemClickListener implements OnItemClickListener {
	final MainPageFragment page;

	OptionItemClickListener(MainPageFragment page) {
		this.page = page;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OptionModel option = (OptionModel) parent.getItemAtPosition(position);
		page.onOptionSelected(option, position);
	}

}
