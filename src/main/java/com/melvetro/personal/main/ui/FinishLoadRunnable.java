/*
 * Posted with a delay when no more trains remain: it ends the list's load-more state and switches
 * the footer to the no-more-data text.
 */
package com.melvetro.personal.main.ui;

class FinishLoadRunnable implements Runnable {
    final TrainListFragment fragment;

    FinishLoadRunnable(TrainListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.trainListView.stopLoadMore();
        this.fragment.setFooterText(false, this.fragment.trainListView);
    }
}
