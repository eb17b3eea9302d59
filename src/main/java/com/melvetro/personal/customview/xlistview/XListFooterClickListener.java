/*
 * Click handler bound to one XListView; any click, whichever view it comes from, calls that list's
 * startLoadMore.
 */
package com.melvetro.personal.customview.xlistview;

import android.view.View;

class XListFooterClickListener implements View.OnClickListener {
    final XListView listView;
	XListFooterClickListener(XListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		listView.startLoadMore();
	}
}
