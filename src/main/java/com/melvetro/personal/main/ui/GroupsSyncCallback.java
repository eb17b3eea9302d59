package com.melvetro.personal.main.ui;

import com.easemob.EMValueCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMGroup;

import java.util.List;

/**
 * 同步群组列表回调
 *
 */
class GroupsSyncCallback implements EMValueCallBack<List<EMGroup>> {

	@Override
	public void onError(int error, String errorMsg) {
		// HXSDKHelper keeps the groups unsynced, so the next connection fetches them again.
	}

	@Override
	public void onSuccess(List<EMGroup> value) {
		// Events are taken once both groups and contacts are synced, as ConnectionListener does.
		if (HXSDKHelper.getInstance().isContactsSyncedWithServer()) {
			HXSDKHelper.getInstance().notifyForRecevingEvents();
		}
	}
}
