/*
 * Passes the tapped row's position to SimpleSelectInfoAfterLoginAC2.saveItem, which does all
 * further handling. The row view and the id are not used.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.AdapterView;

/** 列表项单击事件 */
class SimpleSelectInfoAfterLogin2ItemClickListener implements
		AdapterView.OnItemClickListener {
	final SimpleSelectInfoAfterLoginAC2 activity;

	SimpleSelectInfoAfterLogin2ItemClickListener(
			SimpleSelectInfoAfterLoginAC2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.saveItem(position);
	}
}
