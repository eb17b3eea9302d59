package com.melvetro.personal.wechat.ui;

import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.contact.ContactRecord;

class CopyMembersClickListener implements View.OnClickListener {

    final GroupMemberListAC activity;

    CopyMembersClickListener(GroupMemberListAC groupMemberListAC) {
        activity = groupMemberListAC;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedMembers != null && activity.selectedMembers.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < activity.selectedMembers.size(); i++) {
                ContactRecord contact = activity.selectedMembers.get(i);
                // Each line is "type:openId". Lines are joined with newlines and no trailing
                // newline, so two members give "a:1\nb:2". copiedLine ends up holding the last
                // line only.
                activity.copiedLine = contact.getType().toString()+":"+contact.getOpenId().toString();
                builder.append(activity.copiedLine);
                if (i < activity.selectedMembers.size() - 1) {
                    builder.append("\n");
                }
            }
            String result = builder.toString();
            Tools.copyString(activity, result);
        } else {
            // With nothing selected, only a toast is shown and the clipboard is left as it was.
            Toast.makeText(activity, "还没有确认参加的成员", Toast.LENGTH_SHORT).show();
        }
    }

}
