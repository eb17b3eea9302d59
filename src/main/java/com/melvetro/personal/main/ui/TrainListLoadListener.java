/*
 * Forwards the list's pull gestures to the fragment: refresh always reloads the first page, while
 * load-more either fetches the next page or, when that is not allowed, just ends the load-more
 * state after 500 ms.
 */
package com.melvetro.personal.main.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class TrainListLoadListener implements XListViewListener {
    final TrainListFragment fragment;

    TrainListLoadListener(TrainListFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        this.fragment.refreshData();
    }

    public void onLoadMore() {
        if (this.fragment.canLoadMore) {
            this.fragment.loadMoreData();
        } else {
            new Handler().postDelayed(new StopLoadMoreRunnable2(this), 500);
        }
    }
}
