package com.melvetro.personal.wechat.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.melvetro.personal.R;

/**
 * 群聊: the chat of ChatActivity for a group ("chatType" 2, "groupId"); the title bar's right icon
 * opens the group's member list.
 */
public class GroupChatActivity extends ChatActivity {

    /** The record-level image and its level drawables that DrawableHandler shows. */
    ImageView imageView;
    Drawable[] drawables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setRightIconResource(R.drawable.ic_more_dot);
        titleBar.setRightIconVisibility(View.VISIBLE);
        titleBar.setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GroupChatActivity.this, GroupMemberListAC.class)
                        .putExtra("groupId", getToChatUsername()));
            }
        });
    }

    public ListView getListView() {
        return listView;
    }
}
