package com.melvetro.personal.wechat.ui;

import android.util.Log;

import com.easemob.EMCallBack;

/**
 * Every image send callback posts to the UI thread. Errors show the error icon, success hides the
 * progress views, and progress updates the percent.
 */
class ImageSendCallback implements EMCallBack {

    final ChatAdapter adapter;
    private final MessageViewHolder holder;

    ImageSendCallback(ChatAdapter chatAdapter, MessageViewHolder holder) {
        adapter = chatAdapter;
        this.holder = holder;
    }

    @Override
    public void onError(int error, String msg) {
        adapter.activity.runOnUiThread(new SendFailedRunnable(this, holder));
    }

    @Override
    public void onProgress(int progress, String status) {
        adapter.activity.runOnUiThread(new ImageProgressRunnable(this, holder, progress));

    }

    @Override
    public void onSuccess() {
        Log.d("msg", "send image message successfully");
        adapter.activity.runOnUiThread(new HideSendingRunnable(this, holder));

    }
}
