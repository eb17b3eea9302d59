package com.melvetro.personal.wechat.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.easemob.chat.EMMessage;

/**
 * Message codes: 0 reloads the messages, 1 scrolls to the last message, and 2 scrolls to the
 * position in arg1.
 */
class ChatAdapterHandler extends Handler {

    final ChatAdapter chatAdapter;

    ChatAdapterHandler(ChatAdapter chatAdapter) {
        this.chatAdapter = chatAdapter;
    }

    private void reloadMessages() {
        // Takes a snapshot array. Later changes to the conversation show only after another code
        // 0.
        chatAdapter.messages = chatAdapter.conversation.getAllMessages().toArray(
                new EMMessage[chatAdapter.conversation.getAllMessages().size()]);
        for (int i = 0; i < chatAdapter.messages.length; i++) {
            chatAdapter.conversation.getMessage(i);
        }

        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        case 0:
            // 重新加载所有消息
            reloadMessages();
            break;
        case 1:
            // Scrolling applies only when the host is a GroupChatActivity; other hosts ignore
            // codes 1 and 2.
            if (chatAdapter.activity instanceof GroupChatActivity) {
                ListView listView = ((GroupChatActivity) chatAdapter.activity).getListView();
                // 滚动到最后一条
                if (chatAdapter.messages.length > 0) {
                    listView.setSelection(chatAdapter.messages.length - 1);
                }
            }
            break;
        case 2:
            int position = message.arg1 ;
            if (chatAdapter.activity instanceof GroupChatActivity) {
                ListView listView = ((GroupChatActivity) chatAdapter.activity).getListView();
                 listView.setSelection(position);
            }
            break;
        default:
            break;
        }
    }
}
