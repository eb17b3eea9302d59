/*
 * Click handler bound to one BeetimesXListView; any click, whichever view it comes from, calls
 * that list's startLoadMore.
 */
package com.melvetro.personal.customview.xlistview;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final BeetimesXListView listView;
	FooterClickListener(BeetimesXListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		listView.startLoadMore();
	}
}
