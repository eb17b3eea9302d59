package com.melvetro.personal.wechat.ui;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;

/**
 * Hides the progress views only for images, then refreshes the list for every type.
 */
class UploadDoneRunnable implements Runnable {

    final FileUploadCallback callback;
    private final EMMessage message;
    private final MessageViewHolder holder;

    UploadDoneRunnable(FileUploadCallback fileUploadCallback, EMMessage message,
            MessageViewHolder holder) {
        callback = fileUploadCallback;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (message.getType() == Type.IMAGE) {
            holder.progressBar.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.GONE);

        }
        callback.adapter.notifyDataSetChanged();
    }
}
