/*
 * Runnable that ends the details list's load-more state, reaching the list through the listener's
 * activity field.
 */
package com.melvetro.personal.my.ui;

class StopLoadMoreRunnable implements Runnable {

    final MyJobDetailsLoadListener listener;

    StopLoadMoreRunnable(MyJobDetailsLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.stopLoadMore();
    }
}
