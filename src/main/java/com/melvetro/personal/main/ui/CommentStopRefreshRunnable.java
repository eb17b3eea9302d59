/*
 * Stops the comment list's load-more state and calls CommentAC.setFooterHint with false. It
 * touches views, so run it on the UI thread.
 */
package com.melvetro.personal.main.ui;

class CommentStopRefreshRunnable implements Runnable {
  final CommentAC activity;

  CommentStopRefreshRunnable(CommentAC activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.commentListView.stopLoadMore();
    activity.setFooterHint(false, activity.commentListView);
  }
}
