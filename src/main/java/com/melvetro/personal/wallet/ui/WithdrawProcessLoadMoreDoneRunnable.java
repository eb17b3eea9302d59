/*
 * Posted after a delay when no pages are left; it stops the list's load-more footer through the
 * listener's activity.
 */
package com.melvetro.personal.wallet.ui;

class WithdrawProcessLoadMoreDoneRunnable implements Runnable {

    final WithdrawProcessListListener listener;

    WithdrawProcessLoadMoreDoneRunnable(WithdrawProcessListListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.stopLoadMore();
    }
}
