/*
 * Opens a chat with a user chosen in the web page and handles three cases in order. A visitor gets
 * the register prompt, and a user already logged in to chat goes straight to the chat screen.
 * Anyone else is logged in to chat first, and ChatLoginHandler opens the screen once that login
 * reports success.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.melvetro.personal.wechat.util.ChatLoginHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

class OpenChatRunnable implements Runnable {
	
	final JsBridge bridge;
	
	private final String userId;
	
	OpenChatRunnable(JsBridge bridge, String userId) {
		this.bridge = bridge;
		this.userId = userId;
	}
	
	@Override
	public void run() {
		if (Tools.isVisitor(bridge.activity.mPrefer)) {
			Tools.inviteToRegist(bridge.activity, bridge.activity.getString(R.string.need_to_login), bridge.activity.getString(R.string.need_to_login_for_contact_company));
		} else {
			// 已经登录的话就没必要再次登录了，直接开启聊天界面
			if (DemoHXSDKHelper.getInstance().isLogined()) {
				Intent intent = new Intent(bridge.activity, ChatActivity.class);
				intent.putExtra("userId", userId);
				intent.putExtra("userNick", ChatAccountHelper.getNick(userId));
				// 保存到demo的db里面
				UserDao userDao = new UserDao(bridge.activity);
				User user = new User();
				user.setAvatar("http://static.example/upload/2015-10-21/1445417435302.jpg");
				user.setUsername(userId);
				user.setNick(ChatAccountHelper.getNick(userId));
				user.setType("-1");
				userDao.saveContact(user);
				bridge.activity.startActivity(intent);
			} else {
				// The chat username comes from the current user's phone, read from the app
				// database and preferences and converted by ChatAccountHelper.
				ChatLoginHelper.login(ChatAccountHelper.toChatUsername(Tools.getCurrentUserPhone(bridge.activity.mApp.getDb(), bridge.activity.mPrefer)), "CHAT_PASSWORD_PLACEHOLDER", bridge.activity, new ChatLoginHandler(bridge.activity, userId));
			}
		}
	}
	
}
