/*
 * Receives chat group events from the EaseMob SDK for the main activity and turns each into a
 * local effect plus a message to the static MainV2AC.mainHandler. Invitations and accepted
 * applications are saved as synthetic received text messages in the group conversation and
 * announced with vibration and tone. Join applications are saved through InviteMessgeDao and mark
 * the new-friends entry as unread. Each callback posts its own code, 0 to 7, and posts nothing
 * while the handler is null.
 */
package com.melvetro.personal.main.ui;

import android.util.Log;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.R;
import com.melvetro.personal.tool.LogUtils;
import com.easemob.EMGroupChangeListener;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;
import com.easemob.chatuidemo.domain.User;

import java.util.UUID;

public class GroupChangeListener implements EMGroupChangeListener {
    // 宿主Activity
    final MainV2AC activity;

	public GroupChangeListener(MainV2AC MainV2AC) {
		this.activity = MainV2AC;
	}

	@Override
	public void onInvitationReceived(final String groupId, final String groupName, final String inviter, String reason) {
		LogUtils.v("YXD14", "inAC onInvitationReceived");
		boolean hasGroup = false;
		// This is a linear scan of the locally known groups. The invitation is recorded only when
		// groupId is already among them; otherwise the method returns before saving or notifying.
		for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
			if (group.getGroupId().equals(groupId)) {
				hasGroup = true;
				break;
			}
		}
        if (!hasGroup) {
            return;
        }

		// 被邀请
		String st3 = activity.getResources().getString(R.string.Invite_you_to_join_a_group_chat);
		// The message is built as a received message so it shows in the group conversation as if
		// sent by the inviter. A random UUID gives it a unique message ID.
		EMMessage msg = EMMessage.createReceiveMessage(Type.TXT);
		msg.setChatType(ChatType.GroupChat);
		msg.setFrom(inviter);
		msg.setTo(groupId);
		msg.setMsgId(UUID.randomUUID().toString());
		// The body is the inviter ID, a space and the localized invitation text.
		msg.addBody(new TextMessageBody(inviter + " " + st3));

		// 保存邀请消息
		EMChatManager.getInstance().saveMessage(msg);
		// 提醒新消息
		HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(msg);
		if (MainV2AC.mainHandler != null) {
			// Code 0 tells the main handler that an invitation was recorded.
			MainV2AC.mainHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onInvitationAccpted(String groupId, String inviter, String reason) {
		if (MainV2AC.mainHandler != null) {
			// Accepted and declined invitations, removal and group destruction store nothing and
			// only signal the main handler with codes 1 to 4.
			MainV2AC.mainHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onInvitationDeclined(String groupId, String invitee, String reason) {
		if (MainV2AC.mainHandler != null) {
			MainV2AC.mainHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onUserRemoved(String groupId, String groupName) {
		if (MainV2AC.mainHandler != null) {
			MainV2AC.mainHandler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onGroupDestroy(String groupId, String groupName) {
		// 群被解散
		if (MainV2AC.mainHandler != null) {
			MainV2AC.mainHandler.sendEmptyMessage(4);
		}
	}

	/**
	 * 收到加入群聊的申请
	 */
	@Override
	public void onApplicationReceived(String groupId,  String groupName, String applyer, String reason) {
		// 保存为一条消息
		InviteMessage msg = new InviteMessage();
		msg.setFrom(applyer);
		msg.setTime(System.currentTimeMillis());
		msg.setGroupId(groupId);
		msg.setGroupName(groupName);
		msg.setReason(reason);
		Log.d("YXD14", applyer + " 申请加入群聊：" + groupName);
		// The status is set before saving, so the stored record carries it.
		msg.setStatus(InviteMesageStatus.BEAPPLYED);
		InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(activity);
		inviteMessgeDao.saveMessage(msg);
		// 提醒有新消息
		User user = GlobalApp.getInstance().getContactList().get("item_new_friends");
		// 未读消息数为0时+1
		if(user.getUnreadMsgCount()==0) {
			// The count only moves from 0 to 1, so several pending applications still show a
			// single unread mark.
			user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
		}
		// 声音和振动提示
		HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(null);
		if (MainV2AC.mainHandler != null) {
			MainV2AC.mainHandler.sendEmptyMessage(5);
		}
	}

	/**
	 * 加群申请被同意
	 */
	@Override
	public void onApplicationAccept(String groupId, String groupName, String accepter) {
		String st4 = activity.getResources().getString(R.string.Agreed_to_your_group_chat_application);
		// 加群申请被同意
		EMMessage msg = EMMessage.createReceiveMessage(Type.TXT);
		msg.setChatType(ChatType.GroupChat);
		msg.setFrom(accepter);
		msg.setTo(groupId);
		msg.setMsgId(UUID.randomUUID().toString());
		// This uses the same synthetic-message pattern as an invitation, with the accepter as the
		// sender.
		msg.addBody(new TextMessageBody(accepter + " " +st4));
		// 保存同意消息
		EMChatManager.getInstance().saveMessage(msg);
		// 提醒新消息
		HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(msg);

		if (MainV2AC.mainHandler != null) {
			MainV2AC.mainHandler.sendEmptyMessage(6);
		}
	}

	/**
	 * 加群申请被拒绝
	 */
	@Override
	public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
		if (MainV2AC.mainHandler != null) {
			// Declined applications store nothing and only post code 7.
			MainV2AC.mainHandler.sendEmptyMessage(7);
		}
	}

}
