/*
 * Gates a click in PushWebViewAC on login. Visitors get the register invitation with the
 * need-to-login texts and go no further, while a signed-in user triggers the activity's
 * initHandler.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;

class PushLoginClickListener implements View.OnClickListener{
	final PushWebViewAC activity;
	
	PushLoginClickListener(PushWebViewAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (Tools.isVisitor(activity.mPrefer)) {
			Tools.inviteToRegist(activity, activity.getString(R.string.need_to_login), activity.getString(R.string.you_do_not_login_yet));
			return;
		}
		activity.initHandler();
	}

}
