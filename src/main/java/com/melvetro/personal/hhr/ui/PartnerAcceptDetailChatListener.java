/*
 * Opens GroupChatActivity when clicked, passing chatType 2 and the activity's groupId as extras.
 * groupId is read at click time, so the current value is the one sent.
 */
package com.melvetro.personal.hhr.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.wechat.ui.GroupChatActivity;

class PartnerAcceptDetailChatListener implements View.OnClickListener {

	final PartnerAcceptDetailAC activity;
	
	PartnerAcceptDetailChatListener(PartnerAcceptDetailAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, GroupChatActivity.class);
		intent.putExtra("chatType", 2);
		intent.putExtra("groupId", activity.groupId);
		LogUtils.v("wll","groupId = " + activity.groupId);
		activity.startActivity(intent);
	}

}
