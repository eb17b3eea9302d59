/*
 * Handles pull-to-load on the school list. While hasMore is set it asks the activity for the next
 * page. Otherwise it stops the footer after 500 ms. Refresh does nothing.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class SchoolSearchLoadMoreListener implements XListViewListener {
	
	final EditSchoolSearchAc activity;
	
	SchoolSearchLoadMoreListener(EditSchoolSearchAc activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.loadMore();
		} else {
			new Handler().postDelayed(new SchoolSearchStopLoadRunnable(this), 500);
		}
	}

}
