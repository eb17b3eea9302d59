package com.easemob.chatuidemo;

import com.easemob.EMCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用的环信帮助类：在HXSDKHelper之上保存内存中的好友列表
 */
public class DemoHXSDKHelper extends HXSDKHelper {

	/**
	 * 内存中的好友，key为环信用户名
	 */
	private Map<String, User> contactList = new HashMap<String, User>();

	public static DemoHXSDKHelper getInstance() {
		return (DemoHXSDKHelper) HXSDKHelper.getInstance();
	}

	public Map<String, User> getContactList() {
		return contactList;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	@Override
	public void logout(EMCallBack callback) {
		contactList = new HashMap<String, User>();
		super.logout(callback);
	}
}
