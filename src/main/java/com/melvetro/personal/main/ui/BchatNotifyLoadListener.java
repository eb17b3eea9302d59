/*
 * Routes the pull-to-refresh and load-more gestures of the notice list to BchatNotifyListAC.
 */
package com.melvetro.personal.main.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class BchatNotifyLoadListener implements XListViewListener{
  final BchatNotifyListAC activity;
  
  BchatNotifyLoadListener(BchatNotifyListAC activity){
    super();
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    if(activity.hasMore){
      activity.loadMore();
    }else{
      // When there is nothing more to load, the footer spinner is stopped 500 ms later by
      // StopLoadMoreRunnable, posted to this thread's looper.
      Handler handler = new Handler();
      handler.postDelayed(new StopLoadMoreRunnable(this), 500);
    }
  }

  @Override
  public void onRefresh() {
    activity.refreshList();
  }
}
