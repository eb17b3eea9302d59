/*
 * Connects pull gestures on the released-jobs list to the activity. Refresh always reloads.
 * Load-more fetches the next page only while hasMore is set; otherwise it stops the load-more
 * indicator after 500 ms through LoadMoreRunnable.
 */
package com.melvetro.personal.company.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class CompanyReleasedRefreshListener implements XListViewListener {

    final CompanyReleasedAC activity;

    CompanyReleasedRefreshListener(CompanyReleasedAC companyReleasedAC) {
        activity = companyReleasedAC;
    }


    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.loadNextPage();
        } else {
            new Handler().postDelayed(new LoadMoreRunnable(this), 500);
        }
    }

    @Override
    public void onRefresh() {
        activity.refreshJobs();
    }

}
