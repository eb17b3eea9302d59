package com.melvetro.personal.wechat.ui;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage.Type;
import com.easemob.chatuidemo.activity.ContextMenu;

/**
 * A long press on a location message opens ContextMenu with the row position and message type.
 */
class LocationLongClickListener implements View.OnLongClickListener {

    final ChatAdapter adapter;
    private final int position;

    LocationLongClickListener(ChatAdapter chatAdapter, int position) {
        adapter = chatAdapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Request code 3 is used; the result handler must match it and read "position" and "type",
        // the LOCATION ordinal.
        adapter.activity.startActivityForResult(
                (new Intent(adapter.activity, ContextMenu.class))
                        .putExtra("position", position)
                        .putExtra("type", Type.LOCATION.ordinal()), 3);
        // Returning false leaves the long press unconsumed, so the view may also treat it as a
        // click.
        return false;
    }

}
