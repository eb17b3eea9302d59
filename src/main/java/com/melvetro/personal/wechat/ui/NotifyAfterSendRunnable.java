package com.melvetro.personal.wechat.ui;

import android.view.View;

/**
 * Hides the spinner, then refreshes the adapter so the row is redrawn after a successful send.
 */
class NotifyAfterSendRunnable implements Runnable {

    final SendResultCallback callback;
    private final MessageViewHolder holder;

    NotifyAfterSendRunnable(SendResultCallback sendResultCallback, MessageViewHolder holder) {
        callback = sendResultCallback;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.INVISIBLE);
        callback.adapter.notifyDataSetChanged();
    }
}
