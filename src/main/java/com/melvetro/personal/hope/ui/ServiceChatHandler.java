/*
 * Reacts to chat login results for OrderDetailAC. On LOGIN_SUCCESS it dismisses the shared loading
 * dialog, saves a fixed customer-service contact to the local user store and opens ChatActivity
 * addressed to that contact. On LOGIN_FAILED it dismisses the dialog and shows a long toast.
 */
package com.melvetro.personal.hope.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.melvetro.personal.wechat.util.ChatLoginHelper;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

class ServiceChatHandler extends DialogDismissHandler
{

    final OrderDetailAC activity;

    ServiceChatHandler(OrderDetailAC orderDetailAC)
    {
        activity = orderDetailAC;
    }

    public void handleMessage(Message msg)
    {
        // super.handleMessage is not called here, so both cases dismiss the dialog themselves
        // through LoadingDialogManager.
        switch(msg.what)
        {
        case ChatLoginHelper.LOGIN_SUCCESS:
            LoadingDialogManager.getInstance().dismiss();
            Intent intent = new Intent(activity, ChatActivity.class);
            // userId and the saved contact's username both come from the same mifengkefu string
            // through toChatUsername, so the stored contact matches the chat partner.
            intent.putExtra("userId", ChatAccountHelper.toChatUsername(activity.getString(R.string.mifengkefu)));
            intent.putExtra("userNick", "\u871C\u8702\u5BA2\u670D");
            UserDao userDao = new UserDao(activity);
            User user = new User();
            user.setAvatar("http://cdn.example/upload/2015-10-21/1445417435302.jpg");
            user.setUsername(ChatAccountHelper.toChatUsername(activity.getString(R.string.mifengkefu)));
            user.setNick("\u871C\u8702\u5BA2\u670D");
            user.setType("-1");
            // The contact is saved before startActivity, so it is already stored when the chat
            // screen opens.
            userDao.saveContact(user);
            activity.startActivity(intent);
            break;

        case ChatLoginHelper.LOGIN_FAILED:
            LoadingDialogManager.getInstance().dismiss();
            Toast.makeText(activity, "\u767B\u5F55\u55E1\u55E1\u5931\u8D25\uFF0C\u8BF7\u518D\u6B21\u5C1D\u8BD5", Toast.LENGTH_LONG).show();
            break;
        }
    }
}
