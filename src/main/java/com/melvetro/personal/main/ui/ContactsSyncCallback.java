/*
 * Handles the contact-list fetch result for a BchatFragment: on success the value is cast to a
 * list of user names and stored in host.contactNames; on error the SDK helper's contacts-sync
 * listener is told false.
 */
package com.melvetro.personal.main.ui;

import com.easemob.EMValueCallBack;
import com.easemob.applib.controller.HXSDKHelper;

import java.util.List;

/**
 * 同步联系人列表回调
 *
 */
class ContactsSyncCallback implements EMValueCallBack {
	final BchatFragment host;

	ContactsSyncCallback(BchatFragment host) {
		this.host = host;
	}

	public void setContactList(List<String> usernames) {
		host.contactNames = usernames;
	}

	@Override
	public void onError(int error, String errorMsg) {
		HXSDKHelper.getInstance().notifyContactsSyncListener(false);
	}

	@Override
	public void onSuccess(Object value) {
		setContactList((List<String>) value);
	}
}
