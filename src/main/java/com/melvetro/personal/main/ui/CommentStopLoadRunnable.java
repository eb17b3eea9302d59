/*
 * Stops the load-more state of the comment list in CommentAC when CommentLoadListener posts it.
 */
package com.melvetro.personal.main.ui;

class CommentStopLoadRunnable implements Runnable {
  final CommentLoadListener parent;

  CommentStopLoadRunnable(CommentLoadListener parent) {
    super();
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.commentListView.stopLoadMore();
  }
}
