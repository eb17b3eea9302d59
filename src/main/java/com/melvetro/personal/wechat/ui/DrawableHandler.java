package com.melvetro.personal.wechat.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Shows drawables[msg.what] in the activity's image view, so msg.what must be a valid index into
 * that array.
 */
class DrawableHandler extends Handler {

    final GroupChatActivity activity;

    DrawableHandler(GroupChatActivity groupChatActivity) {
        activity = groupChatActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        activity.imageView.setImageDrawable(activity.drawables[msg.what]);
    }

}
