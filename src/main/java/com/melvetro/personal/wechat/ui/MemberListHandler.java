package com.melvetro.personal.wechat.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.wechat.contact.ContactRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles FetchGroupMembersTask results. msg.obj must be a HashMap; code 1 means a server error
 * and code 0 means success.
 */
class MemberListHandler extends DialogDismissHandler {

    final GroupMemberListAC activity;

    MemberListHandler(GroupMemberListAC groupMemberListAC) {
        activity = groupMemberListAC;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String, Object> responseBundle = (HashMap<String, Object>) msg.obj;

        // The spinner is hidden for every code, including unknown ones.
        activity.loadingView.setVisibility(View.GONE);
        switch (msg.what) {
        case 1:
            // 服务器错误
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.tipText.setText(R.string.sorry_please_try_again_later);
            // Only this path makes the hint clickable, which enables retry.
            activity.tipText.setClickable(true);
            activity.tipText.setVisibility(View.VISIBLE);
            String shortErrorMessage = (String) responseBundle.get("message");
            Toast.makeText(activity, shortErrorMessage, Toast.LENGTH_SHORT).show();
            break;
        case 0:
            ArrayList<ContactRecord> fetchedMembers = (ArrayList<ContactRecord>) responseBundle
                    .get("groupMemberList");
            // A success response must carry "isOwner", since a null value fails unboxing. It is
            // set before showMembers because that call reads it for the bottom bar.
            activity.isOwner = (Boolean) responseBundle.get("isOwner");
            activity.showMembers(fetchedMembers);
            break;
        default:
            break;
        }
    }

}
