/*
 * Response handler for a part-time-job picture upload that turns HTTP callbacks into Handler
 * messages. onStart shows an uploading Toast. onFailure sends what 1 with a fixed failure text and
 * shows a Toast. onSuccess decrypts the body with DesCrypto and sends it as what 0.
 */
package com.melvetro.personal.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.melvetro.personal.R;
import com.melvetro.personal.request.DesCrypto;

import java.io.IOException;

/**
 *  上传兼职图片
 */
class UploadFindPicCallback extends AsyncHttpResponseHandler {

    private final Handler handler;
    private final Context context;

    UploadFindPicCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Message message = handler.obtainMessage();
        message.what = 1;
        // obj carries a fixed Chinese text, not the localized string the Toast below uses.
        message.obj = "上传失败";
        handler.sendMessage(message);
        Toast.makeText(context, R.string.toast_upload_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
        Toast.makeText(context, R.string.toast_uploading, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String content) {

        // If decrypt throws, this placeholder is kept, and being non-empty it is still delivered
        // as what 0.
        String result = "解码失败";
        try {
            result = DesCrypto.decrypt(content);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.v("YXD12", "上传发现兼职图片返回 = " + result);
        // A null or empty decrypt result is dropped, so no message reaches the handler for that
        // reply.
        if (!TextUtils.isEmpty(result)) {
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = result;
            handler.sendMessage(message);
        }
    }
}
