package com.melvetro.personal.wechat.ui;

import android.view.View;

/**
 * The title bar's back icon closes the member list.
 */
class LeftIconClickListener implements View.OnClickListener {

    final GroupMemberListAC activity;

    LeftIconClickListener(GroupMemberListAC groupMemberListAC) {
        activity = groupMemberListAC;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
