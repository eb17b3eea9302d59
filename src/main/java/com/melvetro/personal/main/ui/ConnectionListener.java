/*
 * Reacts to chat-server connection changes for a BchatFragment. On connect it starts a
 * NotifyEventThread if groups and contacts are both synced; otherwise it fetches whichever of
 * groups, contacts and blacklist are not yet synced. Either way it then hides the error on the UI
 * thread. On disconnect it shows an error with the code and two strings.
 */
package com.melvetro.personal.main.ui;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.LogUtils;
import com.easemob.EMConnectionListener;
import com.easemob.applib.controller.HXSDKHelper;

/**
 * 连接监听listener
 * 
 */
public class ConnectionListener implements EMConnectionListener {
	final BchatFragment host;

	public ConnectionListener(BchatFragment host) {
		this.host = host;
	}

	@Override
	public void onConnected() {
		LogUtils.i("YXD27", "    WeChatMainFM  MyConnectionListener");
		// 判断是否已经同步通讯录和群信息
		boolean isGroupsSyncedWithServer = HXSDKHelper.getInstance()
				.isGroupsSyncedWithServer();
		boolean isContactsSyncedWithServer = HXSDKHelper.getInstance()
				.isContactsSyncedWithServer();
		// The blacklist flag is checked only on the else path, so when groups and contacts are
		// both synced the blacklist is not fetched here.
		if (isGroupsSyncedWithServer && isContactsSyncedWithServer) {
			new NotifyEventThread(this).start();
		} else {
			if (!isGroupsSyncedWithServer) {
				BchatFragment.fetchGroups();
			}
			if (!isContactsSyncedWithServer) {
				host.fetchContacts();
			}
			if (!HXSDKHelper.getInstance().isBlackListSyncedWithServer()) {
				BchatFragment.fetchBlackList();
			}
		}

		host.mainActivity.runOnUiThread(new HideErrorRunnable(this));
	}

	@Override
	public void onDisconnected(final int error) {
		// Both strings are resolved on the callback's thread and handed to the runnable, which
		// runs on the UI thread.
		final String st1 = host.getResources().getString(
				R.string.can_not_connect_chat_server_connection);
		final String st2 = host.getResources().getString(
				R.string.the_current_network);
		host.mainActivity.runOnUiThread(new ShowErrorRunnable(this, error, st1, st2));
	}
}
