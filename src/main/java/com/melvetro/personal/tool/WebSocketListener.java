/*
 * Callbacks for the connection held by WebSocketTool. On open it sends a message built by
 * Tools.createWSMsg from "add", "sender" and "front"; incoming text and closing are only logged.
 */
package com.melvetro.personal.tool;

import android.content.Context;

import b.b.a.j;

/**
 * websocket监听类
 */
class WebSocketListener extends j {
    private final Context context;

    WebSocketListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onOpen() {
        LogUtils.v("YXD_WS", "Websocket连接成功");

        // sendMsg writes only when WebSocketTool's connection exists and its a() returns true, so
        // this send depends on that check passing inside the open callback.
        WebSocketTool.sendMsg(Tools.createWSMsg(context, "add", "sender", "front"));
    }

    @Override
    public void onTextMessage(String payload) {
        LogUtils.v("YXD_WS", "收到消息-----" + payload);
    }

    @Override
    public void onClose(int code, String reason) {
        LogUtils.v("YXD_WS", "Websocket正在关闭，reason = " + reason);
    }
}
