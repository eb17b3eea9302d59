/*
 * Acts only when the SimpleWebViewAC has a titleResId of -1. Visitors are then invited to register
 * with the need-to-login texts, and a signed-in user triggers the activity's initHandler. Any
 * other titleResId makes the click do nothing.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;

class WebLoginClickListener implements View.OnClickListener{

	final SimpleWebViewAC activity;
	
	WebLoginClickListener(SimpleWebViewAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 请登录
		if (activity.titleResId == -1) {
			if (Tools.isVisitor(activity.mPrefer)) {
				Tools.inviteToRegist(activity, activity.getString(R.string.need_to_login),
						activity.getString(R.string.you_do_not_login_yet));
				return;
			}
			activity.initHandler();
			return;
		}
	}

}
