package com.melvetro.personal.wechat.ui;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;

/**
 * Progress text is updated only for image messages. Errors are ignored, so a failed upload leaves
 * the progress views unchanged.
 */
class FileUploadCallback implements EMCallBack {

    final ChatAdapter adapter;
    private final EMMessage message;
    private final MessageViewHolder holder;

    FileUploadCallback(ChatAdapter chatAdapter, EMMessage message, MessageViewHolder holder) {
        adapter = chatAdapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new UploadDoneRunnable(this, message, holder));
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onProgress(final int progress, String status) {
        if (message.getType() == Type.IMAGE) {
            adapter.activity.runOnUiThread(new UploadProgressRunnable(this, holder, progress));
        }
    }

}
