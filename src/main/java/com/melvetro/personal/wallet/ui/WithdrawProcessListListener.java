/*
 * Adapts the list's pull callbacks to the activity: refresh goes straight to activity.onRefresh,
 * and load-more calls loadMore only while hasMore is true.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class WithdrawProcessListListener implements XListViewListener {

    final WithdrawProcessAC activity;

    WithdrawProcessListListener(WithdrawProcessAC activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.loadMore();
        } else {
            // With no more pages, the footer is still stopped, but after 500 ms through a
            // runnable; the Handler uses the looper of the thread that calls this.
            Handler handler = new Handler();
            handler.postDelayed(new WithdrawProcessLoadMoreDoneRunnable(this), 500);
        }
    }
}
