/*
 * Forwards the comment list's refresh and load-more gestures to CommentAC. When hasMore is false,
 * load-more only stops the footer spinner after 500 ms through CommentStopLoadRunnable.
 */
package com.melvetro.personal.main.ui;

import android.os.Handler;

import com.melvetro.personal.customview.xlistview.XListViewListener;

class CommentLoadListener implements XListViewListener{
  final CommentAC activity;
  
  CommentLoadListener(CommentAC activity){
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    if(activity.hasMore){
      activity.onLoadMore();
    }else{
      Handler handler = new Handler();
      handler.postDelayed(new CommentStopLoadRunnable(this), 500);
    }
  }

  @Override
  public void onRefresh() {
    activity.onRefresh();
  }
}
