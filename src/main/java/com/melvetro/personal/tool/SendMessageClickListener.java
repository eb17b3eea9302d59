/*
 * Click listener that sends the handler a message with what 7 and arg1 1 on every click. arg2
 * stays 0 and obj stays null, so only what and arg1 carry information.
 */
package com.melvetro.personal.tool;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 *  点击时向handler发送 what = 7 的消息
 */
class SendMessageClickListener implements View.OnClickListener {

    private final Handler handler;

    SendMessageClickListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        Message message = handler.obtainMessage();
        message.what = 7;
        message.arg1 = 1;
        handler.sendMessage(message);
    }
}
