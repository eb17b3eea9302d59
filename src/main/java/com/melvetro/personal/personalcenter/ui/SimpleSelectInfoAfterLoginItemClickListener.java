package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.AdapterView;

/** 列表项单击事件 */
class SimpleSelectInfoAfterLoginItemClickListener implements
		AdapterView.OnItemClickListener {
	final SimpleSelectInfoAfterLoginAC activity;

	SimpleSelectInfoAfterLoginItemClickListener(
			SimpleSelectInfoAfterLoginAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked row's text is read from the activity's options list, which must hold the rows
		// in order.
		String selectedText = activity.options.get(position);
		activity.finishWithSelection(selectedText);
	}
}
