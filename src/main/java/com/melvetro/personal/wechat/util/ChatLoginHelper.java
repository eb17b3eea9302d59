package com.melvetro.personal.wechat.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.login.ui.LoginAC;
import com.easemob.chat.EMChatManager;

/**
 * 登录/退出聊天(环信)账号
 */
public class ChatLoginHelper {

	/**
	 * 登录成功时发给handler的what
	 */
	public static final int LOGIN_SUCCESS = 999;

	/**
	 * 登录失败时发给handler的what
	 */
	public static final int LOGIN_FAILED = 998;

	/**
	 * 登录环信，结果以LOGIN_SUCCESS/LOGIN_FAILED发给handler
	 */
	public static void login(String id, String pwd, Activity activity, Handler handler) {
		EMChatManager.getInstance().login(id, pwd,
				new ChatLoginCallback((GlobalApp) activity.getApplication(), id, pwd, handler));
	}

	/**
	 * 退出聊天账号和应用账号，回到登录页
	 */
	public static void logout(Activity activity, GlobalApp app) {
		app.logout(null);
		app.clearLoginState();
		Intent intent = new Intent(activity, LoginAC.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}
}
