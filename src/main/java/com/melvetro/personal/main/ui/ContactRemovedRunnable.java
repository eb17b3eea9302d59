/*
 * Runs on the UI thread after contacts are deleted. If the open chat is with a removed user, it
 * shows a toast with that name plus the have_you_removed text and closes the chat, then refreshes
 * BchatFragment's UI.
 */
package com.melvetro.personal.main.ui;

import android.widget.Toast;

import com.melvetro.personal.R;
import com.easemob.chatuidemo.activity.ChatActivity;

import java.util.List;

class ContactRemovedRunnable implements Runnable{
  final ContactListener parent;
  private final List usernameList;
  
  ContactRemovedRunnable(ContactListener parent, List usernameList){
    super();
    this.parent = parent;
    this.usernameList = usernameList;
  }

  @Override
  public void run() {
    String st9 = parent.parent.getResources().getString(R.string.have_you_removed);
    // The null check covers the case where no chat screen is open.
    if (ChatActivity.activityInstance != null && usernameList.contains(ChatActivity.activityInstance.getToChatUsername()))
    {
      Toast.makeText(parent.parent.mainActivity,
              ChatActivity.activityInstance.getToChatUsername() + st9, Toast.LENGTH_LONG).show();
      ChatActivity.activityInstance.finish();
    }
    parent.parent.refreshUI();
  }
}
