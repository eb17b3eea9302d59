package com.melvetro.personal.wechat.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.wechat.contact.ContactRecord;

/**
 * Same toggle as JoinToggleClickListener, bound to the confirm layout. Tapping either view flips
 * the member in or out of the selection.
 */
class ConfirmToggleClickListener implements View.OnClickListener {

    final GroupMemberAdapter adapter;
    private final ContactRecord member;
    private final TextView joinText;
    private final LinearLayout confirmLayout;

    ConfirmToggleClickListener(GroupMemberAdapter groupMemberAdapter, ContactRecord theMember,
            TextView handleLabel, LinearLayout toggle) {
        adapter = groupMemberAdapter;
        this.member = theMember;
        this.joinText = handleLabel;
        this.confirmLayout = toggle;
    }

    @Override
    public void onClick(View v) {

        // The choice follows the selection list, not the current visibility of the views.
        if (adapter.owner.selectedMembers != null
                && adapter.owner.selectedMembers.contains(member)) {
            adapter.owner.selectedMembers.remove(member);
            joinText.setVisibility(View.VISIBLE);
            confirmLayout.setVisibility(View.GONE);
        } else {
            adapter.owner.selectedMembers.add(member);
            joinText.setVisibility(View.GONE);
            confirmLayout.setVisibility(View.VISIBLE);
        }
    }

}
