// Stands for the Easemob IM SDK's EMValueCallBack: the answer to an asynchronous call that returns a value.
package com.easemob;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
