/*
 * Stops the notice list's load-more state and sets its footer text with false on
 * BchatNotifyListAC.
 */
package com.melvetro.personal.main.ui;

class StopRefreshRunnable implements Runnable {
  final BchatNotifyListAC activity;

  StopRefreshRunnable(BchatNotifyListAC activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.listView.stopLoadMore();
    activity.setFooterText(false, activity.listView);
  }
}
