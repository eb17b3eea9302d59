package com.melvetro.personal.wechat.ui;

import android.view.View;

/**
 * Success path: hides the spinner and percent text with GONE and leaves the error icon untouched.
 */
class HideSendingRunnable implements Runnable {

    final ImageSendCallback callback;
    private final MessageViewHolder holder;

    HideSendingRunnable(ImageSendCallback imageSendCallback, MessageViewHolder holder) {
        callback = imageSendCallback;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
    }
}
