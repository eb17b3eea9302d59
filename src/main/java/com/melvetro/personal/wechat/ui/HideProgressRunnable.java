package com.melvetro.personal.wechat.ui;

import android.view.View;

/**
 * Error path of SendResultCallback: hides the spinner without refreshing the list.
 */
class HideProgressRunnable implements Runnable {

    final SendResultCallback callback;
    private final MessageViewHolder holder;

    HideProgressRunnable(SendResultCallback sendResultCallback, MessageViewHolder holder) {
        callback = sendResultCallback;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
