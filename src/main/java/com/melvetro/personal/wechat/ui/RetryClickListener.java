package com.melvetro.personal.wechat.ui;

import android.view.View;

/**
 * Retries after a server error by hiding the hint, showing the spinner and fetching again.
 */
class RetryClickListener implements View.OnClickListener {

    final GroupMemberListAC activity;

    RetryClickListener(GroupMemberListAC groupMemberListAC) {
        activity = groupMemberListAC;
    }

    @Override
    public void onClick(View v) {
        activity.tipText.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.fetchMembers();
    }

}
