/*
 * Click listener that reports a list position to a Handler. Each click sends a message with what
 * set to the given status, arg1 fixed at 1 and arg2 holding the position.
 */
package com.melvetro.personal.tool;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 *  点击时向handler发送带状态和位置的消息
 */
class PositionMessageClickListener implements View.OnClickListener {

    private final Handler handler;
    private final int finalStatus;
    private final int position;

    PositionMessageClickListener(Handler handler, int finalStatus, int position) {
        this.handler = handler;
        this.finalStatus = finalStatus;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // obtainMessage takes a pooled Message already targeted at this handler, and sendMessage
        // queues it for the handler's own thread.
        Message message = handler.obtainMessage();
        message.what = finalStatus;
        message.arg1 = 1;
        message.arg2 = position;
        handler.sendMessage(message);
    }
}
