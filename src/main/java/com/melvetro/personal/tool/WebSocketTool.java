/*
 * Keeps one static connection object for the whole app. init creates it lazily. connect calls init
 * when needed, then either skips or calls a(url, listener) with a fresh WebSocketListener. sendMsg
 * writes a string only when the connection passes its a() check. Nothing resets mConnection, so
 * every call after the first reuses the same instance.
 */
package com.melvetro.personal.tool;

import android.content.Context;
import android.util.Log;

import b.b.a.d;
import b.b.a.f;
import b.b.a.k;

/**
 * 关于Websocket工具类--整个应用共用一个连接
 *
 */
public class WebSocketTool {

    private static final String TAG = "YXD_WS";

    private WebSocketTool() {

    }

    private static d mConnection;

    public static void connect(Context context) {
        try {
            if (mConnection == null) {
                init();
            }
            // When a() returns true the attempt is only logged. Otherwise each call to connect
            // attaches a new listener.
            if (mConnection.a()) {
                LogUtils.v(TAG, "Websocket正在连接---之前已经连接上了无需再次连接");
            } else {
                LogUtils.v(TAG, "Websocket正在连接---ws://app.example:8083/saturn/websocket.ws");
                mConnection.a("ws://app.example:8083/saturn/websocket.ws", new WebSocketListener(context));
            }
        } catch (k e) {
            Log.d(TAG, "连接异常----" + e.toString());
        }
    }

    /**
     * 初始化websocket连接
     */
    public static void init() {
        LogUtils.v(TAG, "Websocket初始化");
        // The null check means repeated init calls keep the existing instance.
        if (mConnection == null) {
            mConnection = new b.b.a.f();
        }
    }

    /**
     * 发送消息，目前支持字符串
     */
    public static void sendMsg(String msg) {
        // With no connection yet, or with a() false, the message is dropped without any log line.
        if (mConnection != null && mConnection.a()) {
            Log.d(TAG, "发送信息---" + msg);
            mConnection.a(msg);
        }
    }
}
