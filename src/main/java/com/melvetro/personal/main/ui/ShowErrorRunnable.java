/*
 * Shows the chat history fragment's error bar for a connection error and picks the text by whether
 * the device has a network connection. It touches views, so it belongs on the UI thread.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.easemob.util.NetUtils;

class ShowErrorRunnable implements Runnable{
  final ConnectionListener parent;
  private final int error;
  private final String errorTips;
  private final String noNetTips;
  
  /**
   * Both texts are passed in already resolved, so this runnable needs no resources of its own.
   */
  ShowErrorRunnable(ConnectionListener parent, int error, String errorTips, String noNetTips){
    super();
    this.parent = parent;
    this.error = error;
    this.errorTips = errorTips;
    this.noNetTips = noNetTips;
  }

  @Override
  public void run() {
    // error codes -1023 and -1014 are not shown in the error bar
    if (error != -1023 && error != -1014) {
      parent.host.chatHistoryFragment.errorItem.setVisibility(View.VISIBLE);
      if (NetUtils.hasNetwork(parent.host.mainActivity))
        parent.host.chatHistoryFragment.errorText.setText(errorTips);
      else
        parent.host.chatHistoryFragment.errorText.setText(noNetTips);
    }
  }
}
