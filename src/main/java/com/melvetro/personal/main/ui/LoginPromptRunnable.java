/*
 * Shows the invite-to-register prompt when the current user is a visitor; for a logged-in user it
 * does nothing.
 */
package com.melvetro.personal.main.ui;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;

/**
 * 登陆跳转提示
 */
class LoginPromptRunnable implements Runnable {
	
	final JsBridge bridge;
	
	LoginPromptRunnable(JsBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void run() {
		if (Tools.isVisitor(bridge.activity.mPrefer)) {
			Tools.inviteToRegist(bridge.activity, bridge.activity.getString(R.string.need_to_login), bridge.activity.getString(R.string.you_do_not_login_yet));
		}
	}
	
}
