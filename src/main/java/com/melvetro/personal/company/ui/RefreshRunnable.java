/*
 * Stops the load-more indicator on the released-jobs list and puts its footer hint in the false
 * state.
 */
package com.melvetro.personal.company.ui;

class RefreshRunnable implements Runnable {

    final CompanyReleasedAC activity;

    RefreshRunnable(CompanyReleasedAC companyReleasedAC) {
        activity = companyReleasedAC;
    }


    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.setFooterHint(false, activity.listView);
    }

}
