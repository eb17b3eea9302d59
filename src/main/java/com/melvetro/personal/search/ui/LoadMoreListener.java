package com.melvetro.personal.search.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

/**
 * Routes XListView pull gestures to the activity. Pull-up loads the next page, or, when hasMore is
 * already false, just closes the indicator after 500 ms.
 */
class LoadMoreListener implements XListViewListener {
	/** this activity**/
	final SearchJobV28AC activity;
	
	LoadMoreListener(SearchJobV28AC activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		if(activity.hasMore){
			activity.loadMore();
		}else{
			new Handler().postDelayed(new LoadMoreDelayRunnable(this), 500);
		}
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}
}
