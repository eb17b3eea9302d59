/*
 * Routes the list view's pull gestures to MyCollectCompanyAC. A refresh always calls refresh,
 * while load more fetches only when hasMore is set and otherwise stops the loading indicator after
 * 500 ms.
 */
package com.melvetro.personal.my.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class MyCollectCompanyLoadListener implements XListViewListener {
	
	final MyCollectCompanyAC activity;
	
	MyCollectCompanyLoadListener(MyCollectCompanyAC activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if(activity.hasMore) {
			activity.loadMore();
		} else {
			Handler handler = new Handler();
			handler.postDelayed(new MyCollectCompanyLoadDelayRunnable(this), 500);
		}		
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}
}
