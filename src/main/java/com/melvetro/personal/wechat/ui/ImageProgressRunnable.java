package com.melvetro.personal.wechat.ui;

/**
 * Updates only the percent text, so 30 shows "30%".
 */
class ImageProgressRunnable implements Runnable {

    final ImageSendCallback callback;
    private final MessageViewHolder holder;
    private final int progress;

    ImageProgressRunnable(ImageSendCallback imageSendCallback, MessageViewHolder holder,
            int progress) {
        callback = imageSendCallback;
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        holder.progressText.setText(progress + "%");
    }
}
