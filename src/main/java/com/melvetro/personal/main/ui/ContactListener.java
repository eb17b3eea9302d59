/*
 * Reacts to Easemob contact events for BchatFragment. An agreed or received friend request becomes
 * an InviteMessage that is handed to the fragment's notifyNewIviteMessage, and an agreement also
 * starts an AddFriendTask. Each deleted contact is removed from the app's contact map and from the
 * user and invite-message stores, and a RemoveFriendTask is started for it. Tasks get a Handler on
 * the main looper, and the UI work after a deletion is posted with runOnUiThread, so both land on
 * the main thread whatever thread delivered the event.
 */
package com.melvetro.personal.main.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.friend.AddFriendTask;
import com.melvetro.personal.wechat.friend.RemoveFriendTask;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMContactListener;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;
import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ContactListener implements EMContactListener{
  final BchatFragment parent;
  
  ContactListener(BchatFragment parent){
    super();
    this.parent = parent;
  }

  @Override
  public void onContactAdded(List<String> usernameList) {
    LogUtils.i("YXD27", "MyContactListener onContactAdded");
    // An addition replaces blackNames with the added names, reloads contactUsers from GlobalApp
    // and starts blackUsers as an empty map.
    parent.blackNames = usernameList;
    parent.contactUsers = GlobalApp.getInstance().getContactList();
    parent.blackUsers = new HashMap<String, User>();
  }

  @Override
  public void onContactAgreed(String username) {
    List<InviteMessage> msgs = parent.inviteMessgeDao.getMessagesList();
    // If any stored invite message already comes from this user, the agreement is dropped and no
    // AddFriendTask runs.
    for (InviteMessage inviteMessage : msgs) {
      if (inviteMessage.getFrom().equals(username)) {
        return;
      }
    }
    InviteMessage msg = new InviteMessage();
    msg.setFrom(username);
    msg.setTime(System.currentTimeMillis());
    Log.d("YXD27", username + "同意了你的好友请求");
    msg.setStatus(InviteMesageStatus.BEAGREED);
    parent.notifyNewIviteMessage(msg);
    // The task receives the current user's token, this user's chat id and the new contact's name.
    new AddFriendTask(parent.mainActivity, new Handler(Looper.getMainLooper())).execute(Tools.getCurrentUserToken(parent.mainActivity), HXSDKHelper.getInstance().getHXId(), username);

  }

  @Override
  public void onContactDeleted(final List<String> usernameList) {
    // 被删除
    Map<String, User> localUsers = GlobalApp.getInstance().getContactList();
    for (String username : usernameList) {
      // Each removed name is cleared locally and gets its own RemoveFriendTask, so N deletions
      // start N tasks.
      localUsers.remove(username);
      parent.userDao.deleteContact(username);
      parent.inviteMessgeDao.deleteMessage(username);
      new RemoveFriendTask(parent.mainActivity, new Handler(Looper.getMainLooper())).execute(Tools.getCurrentUserToken(parent.mainActivity), HXSDKHelper.getInstance().getHXId(), username);
    }
    parent.mainActivity.runOnUiThread(new ContactRemovedRunnable(this, usernameList));
  }

  @Override
  public void onContactInvited(String username, String reason) {
    List<InviteMessage> msgs = parent.inviteMessgeDao.getMessagesList();

    for (InviteMessage inviteMessage : msgs) {
      // Older one-to-one invites from the same user (those with no group id) are deleted first, so
      // only the new request stays stored.
      if (inviteMessage.getGroupId() == null
              && inviteMessage.getFrom().equals(username)) {
        parent.inviteMessgeDao.deleteMessage(username);
      }
    }
    InviteMessage msg = new InviteMessage();
    msg.setFrom(username);
    msg.setTime(System.currentTimeMillis());
    msg.setReason(reason);
    Log.d("YXD27", username + "请求加你为好友,reason: " + reason);
    // 设置相应status
    msg.setStatus(InviteMesageStatus.BEINVITEED);
    parent.notifyNewIviteMessage(msg);

  }

  @Override
  public void onContactRefused(String username) {
    Log.d(username, username + "拒绝了你的好友请求");

  }
}
