/*
 * Runnable that ends the load-more state of the partner list view owned by the host listener's
 * activity.
 */
package com.melvetro.personal.hhr.ui;

class DelayedRefreshRunnable implements Runnable{
    final PartnerListXListListener host;

    DelayedRefreshRunnable(PartnerListXListListener h){
        host = h;
    }

    @Override
    public void run() {
        host.activity.listView.stopLoadMore();
    }
}
