package com.melvetro.personal.wechat.ui;

/**
 * Sets only the text, so 75 shows "75%". Visibility is not changed, so the text must already be
 * shown.
 */
class UploadProgressRunnable implements Runnable {

    final FileUploadCallback callback;
    private final MessageViewHolder holder;
    private final int progress;

    UploadProgressRunnable(FileUploadCallback fileUploadCallback, MessageViewHolder holder,
            int progress) {
        callback = fileUploadCallback;
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        holder.progressText.setText(progress + "%");

    }
}
