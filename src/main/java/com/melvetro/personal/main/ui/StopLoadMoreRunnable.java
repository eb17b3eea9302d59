/*
 * Stops the load-more state of BchatNotifyListAC's list when BchatNotifyLoadListener posts it
 * after its delay.
 */
package com.melvetro.personal.main.ui;

class StopLoadMoreRunnable implements Runnable {
  final BchatNotifyLoadListener parent;

  StopLoadMoreRunnable(BchatNotifyLoadListener parent) {
    super();
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.listView.stopLoadMore();
  }
}
