/*
 * Sends a friend request for a phone number and reports the result on the UI thread. run()
 * converts the phone to a chat username and calls addContact with a localized reason. It then
 * posts AddFriendSuccessRunnable, or AddFriendFailureRunnable with the caught exception.
 */
package com.melvetro.personal.tool;

import android.app.Activity;

import com.melvetro.personal.R;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.easemob.chat.EMContactManager;

/**
 *  添加好友
 */
class AddFriendRunnable implements Runnable {

    private final Activity activity;
    private final String friendPhone;

    AddFriendRunnable(Activity activity, String friendPhone) {
        this.activity = activity;
        this.friendPhone = friendPhone;
    }

    @Override
    public void run() {
        try {
            // Any exception from the resource lookup, the username conversion or addContact lands
            // in the catch, so only a call that returns normally is reported as sent.
            String s = activity.getResources().getString(R.string.Add_a_friend);
            EMContactManager.getInstance().addContact(
                    ChatAccountHelper.toChatUsername(friendPhone),
                    s);
            LogUtils.i("wk", "用户资料页添加好友mUserPhoneNum =  " + friendPhone);
            // Both outcomes go through runOnUiThread, so their Toasts are made on the UI thread
            // whichever thread runs this.
            activity.runOnUiThread(new AddFriendSuccessRunnable(this, activity));
        } catch (final Exception e) {
            activity.runOnUiThread(new AddFriendFailureRunnable(this, activity, e));
        }
    }
}
