package com.melvetro.personal.wechat.ui;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer threads must not touch views, so each tick posts a ProgressUpdateRunnable to the UI
 * thread. That runnable cancels the timer.
 */
class ProgressTimerTask extends TimerTask {

    final ChatAdapter adapter;
    private final MessageViewHolder holder;
    private final EMMessage message;
    private final Timer timer;

    ProgressTimerTask(ChatAdapter chatAdapter, MessageViewHolder holder, EMMessage message,
            Timer timer) {
        adapter = chatAdapter;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        adapter.activity.runOnUiThread(new ProgressUpdateRunnable(this, holder, message, timer));
    }
}
