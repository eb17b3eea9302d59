package com.melvetro.personal.wechat.ui;

import com.easemob.EMCallBack;

/**
 * The send callback touches views only through runOnUiThread. Progress updates are ignored.
 */
class SendResultCallback implements EMCallBack {

    final ChatAdapter adapter;
    private final MessageViewHolder holder;

    SendResultCallback(ChatAdapter chatAdapter, MessageViewHolder holder) {
        adapter = chatAdapter;
        this.holder = holder;
    }
    @Override
    public void onError(int code, String error) {
        // On error only the spinner is hidden; the list is not refreshed.
        adapter.activity.runOnUiThread(new HideProgressRunnable(this, holder));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new NotifyAfterSendRunnable(this, holder));
    }
}
