package com.easemob.applib.controller;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

/**
 * 环信SDK在应用中的封装：初始化、当前聊天账号、与服务器同步联系人/群组/黑名单、新消息提醒。
 * 唯一实例在构造时登记（GlobalApp.hxHelper）。
 */
public abstract class HXSDKHelper {

	private static HXSDKHelper me;

	protected Context appContext;

	private HXNotifier notifier;

	private String hxId;

	private String password;

	private boolean isContactsSyncedWithServer = false;

	private boolean isGroupsSyncedWithServer = false;

	private boolean isBlackListSyncedWithServer = false;

	private boolean alreadyNotified = false;

	public HXSDKHelper() {
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	public void onInit(Context context) {
		appContext = context;
		notifier = new HXNotifier(context);
	}

	public HXNotifier getNotifier() {
		return notifier;
	}

	/**
	 * 当前是否已登录环信
	 */
	public boolean isLogined() {
		return EMChatManager.getInstance().isConnected();
	}

	public String getHXId() {
		return hxId;
	}

	public void setHXId(String hxId) {
		this.hxId = hxId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 退出环信，清除当前账号和同步状态
	 */
	public void logout(EMCallBack callback) {
		hxId = null;
		password = null;
		isContactsSyncedWithServer = false;
		isGroupsSyncedWithServer = false;
		isBlackListSyncedWithServer = false;
		alreadyNotified = false;
		EMChatManager.getInstance().logout(callback);
	}

	/**
	 * 后台线程从服务器取联系人用户名
	 */
	public void asyncFetchContactsFromServer(final EMValueCallBack<List<String>> callback) {
		new Thread(new Runnable() {
			public void run() {
				try {
					List<String> usernames = EMContactManager.getInstance().getContactUserNames();
					isContactsSyncedWithServer = true;
					callback.onSuccess(usernames);
				} catch (EaseMobException e) {
					callback.onError(e.getErrorCode(), e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * 后台线程从服务器取群组
	 */
	public void asyncFetchGroupsFromServer(final EMValueCallBack<List<EMGroup>> callback) {
		new Thread(new Runnable() {
			public void run() {
				try {
					List<EMGroup> groups = EMGroupManager.getInstance().getGroupsFromServer();
					isGroupsSyncedWithServer = true;
					callback.onSuccess(groups);
				} catch (EaseMobException e) {
					callback.onError(e.getErrorCode(), e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * 后台线程从服务器取黑名单
	 */
	public void asyncFetchBlackListFromServer(final EMValueCallBack<List<String>> callback) {
		new Thread(new Runnable() {
			public void run() {
				try {
					List<String> usernames = EMContactManager.getInstance().getBlackListUsernamesFromServer();
					isBlackListSyncedWithServer = true;
					callback.onSuccess(usernames);
				} catch (EaseMobException e) {
					callback.onError(e.getErrorCode(), e.getMessage());
				}
			}
		}).start();
	}

	public boolean isContactsSyncedWithServer() {
		return isContactsSyncedWithServer;
	}

	public boolean isGroupsSyncedWithServer() {
		return isGroupsSyncedWithServer;
	}

	public boolean isBlackListSyncedWithServer() {
		return isBlackListSyncedWithServer;
	}

	/**
	 * 联系人同步结束，记下是否成功
	 */
	public void notifyContactsSyncListener(boolean success) {
		isContactsSyncedWithServer = success;
	}

	/**
	 * 通知SDK应用已准备好接收事件（只需一次）
	 */
	public synchronized void notifyForRecevingEvents() {
		if (alreadyNotified) {
			return;
		}
		EMChat.getInstance().setAppInited();
		alreadyNotified = true;
	}
}
