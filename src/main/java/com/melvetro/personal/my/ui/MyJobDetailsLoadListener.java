/*
 * Forwards pull-to-refresh and load-more gestures from the list view to the job details screen.
 * Refresh always goes through. Load-more reaches the activity only while hasMore is true;
 * otherwise it schedules a StopLoadMoreRunnable to end the footer's loading state.
 */
package com.melvetro.personal.my.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class MyJobDetailsLoadListener implements XListViewListener {

    final MyJobDetailsV28AC activity;

    MyJobDetailsLoadListener(MyJobDetailsV28AC activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.loadMore();
        } else {
            // The Handler is bound to the calling thread's looper, and the 500 delay is in
            // milliseconds.
            new Handler().postDelayed(new StopLoadMoreRunnable(this), 500);
        }
    }
}
