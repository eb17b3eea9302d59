package com.melvetro.personal.wechat.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a member row opens nothing; the owner marks members with the row's own toggles.
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener {

    final GroupMemberListAC activity;

    MemberItemClickListener(GroupMemberListAC groupMemberListAC) {
        activity = groupMemberListAC;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
