package com.melvetro.personal.wechat.util;

import android.os.Handler;

import com.melvetro.personal.GlobalApp;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.domain.User;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

/**
 * 环信登录结果：成功时记下账号，载入群组、会话和好友（含"新的朋友"一项），再通知handler
 */
class ChatLoginCallback implements EMCallBack {

	private final GlobalApp app;

	private final String id;

	private final String pwd;

	private final Handler handler;

	ChatLoginCallback(GlobalApp app, String id, String pwd, Handler handler) {
		this.app = app;
		this.id = id;
		this.pwd = pwd;
		this.handler = handler;
	}

	@Override
	public void onSuccess() {
		app.setHxId(id);
		app.setPassword(pwd);
		try {
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();
			Map<String, User> contacts = new HashMap<String, User>();
			for (String username : EMContactManager.getInstance().getContactUserNames()) {
				User user = new User();
				user.setUsername(username);
				contacts.put(username, user);
			}
			User newFriends = new User();
			newFriends.setUsername("item_new_friends");
			contacts.put("item_new_friends", newFriends);
			app.setContactList(contacts);
		} catch (EaseMobException e) {
			app.logout(null);
			handler.sendEmptyMessage(ChatLoginHelper.LOGIN_FAILED);
			return;
		}
		handler.sendEmptyMessage(ChatLoginHelper.LOGIN_SUCCESS);
	}

	@Override
	public void onError(int code, String message) {
		handler.sendEmptyMessage(ChatLoginHelper.LOGIN_FAILED);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
