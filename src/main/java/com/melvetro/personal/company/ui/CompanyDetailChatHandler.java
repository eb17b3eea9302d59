/*
 * Handles the result of a chat login started from CompanyDetailV28AC.onClick. For LOGIN_SUCCESS
 * and LOGIN_FAILED it dismisses the shared loading dialog. On success it also saves the company as
 * a local chat contact and opens the chat screen. It reads the activity's account, headUrl and
 * nameText directly, so bindCompanyInfo must have filled them before the login reply arrives.
 */
package com.melvetro.personal.company.ui;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

class CompanyDetailChatHandler extends DialogDismissHandler {
    final CompanyDetailV28AC activity;

    CompanyDetailChatHandler(CompanyDetailV28AC activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Unlike the focus handlers, this does not call super.handleMessage, and what codes other
        // than the two login results leave the loading dialog showing.
        switch (msg.what) {
            case ChatLoginHelper.LOGIN_SUCCESS:
                LoadingDialogManager.getInstance().dismiss();
                Intent intent = new Intent(activity, com.easemob.chatuidemo.activity.ChatActivity.class);
                intent.putExtra("userId", ChatAccountHelper.toChatUsername(activity.account + ""));
                intent.putExtra("userNick", activity.nameText.getText().toString().trim());
                // These contact-saving steps repeat the already-logged-in branch of
                // CompanyDetailV28AC.onClick; a change to one must be made to both.
                com.easemob.chatuidemo.db.UserDao userDao = new com.easemob.chatuidemo.db.UserDao(activity);
                com.easemob.chatuidemo.domain.User user1 = new com.easemob.chatuidemo.domain.User();
                // Falls back to a fixed default avatar when the company has no head image, so the
                // saved contact always has a non-empty avatar.
                user1.setAvatar(TextUtils.isEmpty(activity.headUrl) ? "http://cdn.example/items/share_icon3.png" : activity.headUrl);
                user1.setUsername(ChatAccountHelper.toChatUsername(activity.account + ""));
                user1.setNick(activity.nameText.getText().toString().trim());
                user1.setType("-1");
                // The contact is stored before startActivity, the same order the activity uses
                // when chat is already logged in.
                userDao.saveContact(user1);
                activity.startActivity(intent);
                break;
            case ChatLoginHelper.LOGIN_FAILED:
                LoadingDialogManager.getInstance().dismiss();
                Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
