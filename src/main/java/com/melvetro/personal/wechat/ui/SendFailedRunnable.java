package com.melvetro.personal.wechat.ui;

import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;

/**
 * Failure path: hides the progress views, shows the error icon and toasts the send-fail and
 * connection texts. The list is not refreshed.
 */
class SendFailedRunnable implements Runnable {

    final ImageSendCallback callback;
    private final MessageViewHolder holder;

    SendFailedRunnable(ImageSendCallback imageSendCallback, MessageViewHolder holder) {
        callback = imageSendCallback;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
        holder.errorView.setVisibility(View.VISIBLE);
        Toast.makeText(
                callback.adapter.activity,
                callback.adapter.activity.getString(R.string.send_fail)
                        + callback.adapter.activity.getString(R.string.connect_failuer_toast),
                Toast.LENGTH_SHORT).show();
    }
}
