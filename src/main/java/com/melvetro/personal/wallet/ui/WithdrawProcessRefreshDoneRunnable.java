/*
 * Stops the list's load-more footer and sets the footer text with the flag false through the
 * activity.
 */
package com.melvetro.personal.wallet.ui;

class WithdrawProcessRefreshDoneRunnable implements Runnable {

    final WithdrawProcessAC activity;

    WithdrawProcessRefreshDoneRunnable(WithdrawProcessAC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.setFooterText(false, activity.listView);
    }
}
