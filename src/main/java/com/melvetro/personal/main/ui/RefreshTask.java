/*
 * Refreshes the host's chat history list only when newestNotifyCount is zero and that fragment
 * exists.
 */
package com.melvetro.personal.main.ui;

class RefreshTask implements Runnable {
	final BchatFragment host;

	RefreshTask(BchatFragment host) {
		this.host = host;
	}

	@Override
	public void run() {
		if (host.newestNotifyCount == 0 && host.chatHistoryFragment != null) {
			host.chatHistoryFragment.refresh();
		}
	}
}
