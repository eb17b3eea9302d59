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
		// The entry at the clicked position is cast to String, so the activity's options list must
		// hold strings in row order.
		String selectedText = (String) activity.options.get(position);
		activity.finishWithSelection(selectedText);
	}
}
