/*
 * Runnable that stops the details list's load-more state and then calls setFooterHint with false
 * on that same list view.
 */
package com.melvetro.personal.my.ui;

class StopRefreshRunnable implements Runnable {

    final MyJobDetailsV28AC activity;

    StopRefreshRunnable(MyJobDetailsV28AC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.setFooterHint(false, activity.listView);
    }
}
