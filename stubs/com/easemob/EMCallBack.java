// Stands for the Easemob IM SDK's EMCallBack: the answer to an asynchronous call (login, send, logout).
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
