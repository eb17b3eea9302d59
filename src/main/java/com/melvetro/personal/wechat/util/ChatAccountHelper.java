package com.melvetro.personal.wechat.util;

import android.text.TextUtils;

import com.melvetro.personal.GlobalApp;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

import java.util.Locale;

/**
 * 聊天(环信)账号：应用账号（手机号）对应的环信用户名，以及环信用户的昵称
 */
public class ChatAccountHelper {

	/**
	 * 账号对应的环信用户名（环信用户名不分大小写，一律小写）
	 */
	public static String toChatUsername(String account) {
		return account.toLowerCase(Locale.US);
	}

	/**
	 * 本地保存的该环信用户的昵称，没有保存时用其用户名
	 */
	public static String getNick(String chatUsername) {
		User user = new UserDao(GlobalApp.context).getContact(chatUsername);
		return user == null || TextUtils.isEmpty(user.getNick()) ? chatUsername : user.getNick();
	}
}
