package com.melvetro.personal.wechat.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.wechat.contact.ContactRecord;

/**
 * Toggles a member in the owner's selection. Selecting hides the join label and shows the confirm
 * layout; deselecting does the reverse.
 */
class JoinToggleClickListener implements View.OnClickListener {

    final GroupMemberAdapter adapter;
    private final ContactRecord member;
    private final TextView joinText;
    private final LinearLayout confirmLayout;

    JoinToggleClickListener(GroupMemberAdapter groupMemberAdapter, ContactRecord theMember,
            TextView handleLabel, LinearLayout toggle) {
        adapter = groupMemberAdapter;
        this.member = theMember;
        this.joinText = handleLabel;
        this.confirmLayout = toggle;
    }

    @Override
    public void onClick(View v) {
        // List.contains and remove compare with equals, so two equal records count as the same
        // member.
        if (adapter.owner.selectedMembers != null && adapter.owner.selectedMembers.contains(member)) {
            adapter.owner.selectedMembers.remove(member);
            joinText.setVisibility(View.VISIBLE);
            confirmLayout.setVisibility(View.GONE);
        } else {
            // contains was checked first, so the same member is not added twice from here.
            adapter.owner.selectedMembers.add(member);
            joinText.setVisibility(View.GONE);
            confirmLayout.setVisibility(View.VISIBLE);
        }
    }

}
