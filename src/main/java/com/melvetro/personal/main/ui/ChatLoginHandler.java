/*
 * Receives the result of a chat account login started from the web page and, on success, opens a
 * chat with the given user. The loading dialog is dismissed on both success and failure, and any
 * other message code is ignored.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

class ChatLoginHandler extends DialogDismissHandler {
	
	final SimpleWebViewAC activity;
	
	private String userId;
	
	public ChatLoginHandler(SimpleWebViewAC activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ChatLoginHelper.LOGIN_FAILED: {
			// 聊天账号登录失败
			LoadingDialogManager.getInstance().dismiss();
			Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
			break;
		}
		
		case ChatLoginHelper.LOGIN_SUCCESS: {
			// 聊天账号登录成功，进入聊天窗口
			LoadingDialogManager.getInstance().dismiss();
			// The chat screen receives the target userId and the nick that ChatAccountHelper gives
			// for it.
			Intent intent = new Intent(activity, ChatActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("userNick", ChatAccountHelper.getNick(userId));
			// 保存到demo的db里面
			UserDao userDao = new UserDao(activity);
			User user = new User();
			user.setAvatar("http://static.example/upload/2015-10-21/1445417435302.jpg");
			user.setUsername(userId);
			user.setNick(ChatAccountHelper.getNick(userId));
			user.setType("-1");
			userDao.saveContact(user);
			activity.startActivity(intent);
			break;
		}
		
		default:
			break;
		}
	}
	
}
