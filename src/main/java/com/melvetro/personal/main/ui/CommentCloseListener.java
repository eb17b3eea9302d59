/*
 * Click listener that finishes the CommentAC activity it was built with.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class CommentCloseListener implements View.OnClickListener{
  final CommentAC activity;
  
  CommentCloseListener(CommentAC activity){
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
