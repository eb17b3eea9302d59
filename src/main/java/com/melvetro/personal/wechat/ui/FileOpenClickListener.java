package com.melvetro.personal.wechat.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chatuidemo.activity.ShowNormalFileActivity;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;

import java.io.File;

/**
 * Opens a file message. A local copy is opened directly; otherwise ShowNormalFileActivity receives
 * the body and downloads it.
 */
class FileOpenClickListener implements View.OnClickListener {

    final ChatAdapter adapter;
    private final String filePath;
    private final NormalFileMessageBody body;
    private final EMMessage message;

    FileOpenClickListener(ChatAdapter chatAdapter, String filePath,
            NormalFileMessageBody fileMessageBody, EMMessage message) {
        adapter = chatAdapter;
        this.filePath = filePath;
        body = fileMessageBody;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        File file = new File(filePath);
        if (file != null && file.exists()) {
            // 文件存在，通过打开方式打开
            FileUtils.openFile(file, (Activity) adapter.context);
        } else {
            // 下载
            adapter.context.startActivity(new Intent(adapter.context, ShowNormalFileActivity.class)
                    .putExtra("msgbody", body));
        }

        // Read receipts are sent only for received, not yet acked, one-to-one messages. Group and
        // chat room messages are skipped.
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
                && message.getChatType() != ChatType.GroupChat
                && message.getChatType() != ChatType.ChatRoom) {
            try {
                EMChatManager.getInstance()
                        .ackMessageRead(message.getFrom(), message.getMsgId());
                // The flag is set only after the ack call returns, so a failed ack is tried again
                // on the next tap.
                message.isAcked = true;
            } catch (EaseMobException e) {
                // An ack failure is only logged; the file has already been opened or requested.
                e.printStackTrace();
            }
        }
    }
}
