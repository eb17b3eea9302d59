/*
 * Posted with a delay when load-more is not allowed; it only ends the list's load-more state and
 * leaves the footer text unchanged.
 */
package com.melvetro.personal.main.ui;

class StopLoadMoreRunnable2 implements Runnable {
    final TrainListLoadListener listener;

    StopLoadMoreRunnable2(TrainListLoadListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.fragment.trainListView.stopLoadMore();
    }
}
