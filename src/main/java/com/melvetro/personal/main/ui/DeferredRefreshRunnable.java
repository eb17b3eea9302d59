/*
 * When run, calls stopRefresh on the listView of the activity reached through the given
 * ActiveListListener.
 */
package com.melvetro.personal.main.ui;

class DeferredRefreshRunnable implements Runnable {
    DeferredRefreshRunnable(ActiveListListener activeListListener) {
        activeList = activeListListener;
    }

    final ActiveListListener activeList;

    @Override
    public void run() {
        activeList.activity.listView.stopRefresh();
    }
}
