/*
 * Reacts to the list's load-more gesture: when hasMore is set it calls loadMore, otherwise it ends
 * the footer's loading state after 500 ms through EditSchoolSearchLoadMoreRunnable.
 * Pull-to-refresh does nothing.
 */
package com.melvetro.personal.login.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class EditSchoolSearchLoadMoreListener implements XListViewListener {

	final EditSchoolSearchForRegistAc activity;

	EditSchoolSearchLoadMoreListener(
			final EditSchoolSearchForRegistAc editSchoolSearchForRegistAc) {

		activity = editSchoolSearchForRegistAc;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

		if (activity.hasMore) {

			activity.loadMore();
		} else {

			new Handler().postDelayed(new EditSchoolSearchLoadMoreRunnable(
					EditSchoolSearchLoadMoreListener.this), 500);
		}
	}

}
