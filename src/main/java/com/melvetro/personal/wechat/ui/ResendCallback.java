package com.melvetro.personal.wechat.ui;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * Success and error both end in updateMessageView with the same message and holder. Progress is
 * ignored.
 */
class ResendCallback implements EMCallBack {

    final ChatAdapter adapter;
    private final EMMessage message;
    private final MessageViewHolder holder;

    ResendCallback(ChatAdapter chatAdapter, EMMessage message, MessageViewHolder holder) {
        adapter = chatAdapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        adapter.updateMessageView(message, holder);
    }

    @Override
    public void onError(int code, final String errorMsg) {
        adapter.updateMessageView(message, holder);
    }

    @Override
    public void onProgress(int p, String status) {
    }
}
