/*
 * Stops the list's load-more indicator, reaching the list view through the listener's activity;
 * the listener posts it with a delay.
 */
package com.melvetro.personal.company.ui;

class LoadMoreRunnable implements Runnable {

    final CompanyReleasedRefreshListener listener;

    LoadMoreRunnable(CompanyReleasedRefreshListener companyReleasedRefreshListener) {
        listener = companyReleasedRefreshListener;
    }

    @Override
    public void run() {
        listener.activity.listView.stopLoadMore();
    }

}
