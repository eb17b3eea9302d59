/*
 * Hides the connection error bar in the chat history fragment. It changes a view, so post it to
 * the UI thread.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class HideErrorRunnable implements Runnable{
  final ConnectionListener parent;
  
  HideErrorRunnable(ConnectionListener parent){
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.host.chatHistoryFragment.errorItem.setVisibility(View.GONE);
  }
}
