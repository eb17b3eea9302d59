/*
 * Response handler for an image upload tagged with a type. onFailure sends what 1 carrying the
 * localized toast_upload_fail text. A decrypt error inside onSuccess sends that same text as what
 * 0. A readable reply goes out as what 0 with the decrypted text. The type is only written to the
 * log.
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
 *  上传
 */
class UploadTypedImageCallback extends AsyncHttpResponseHandler {

    private final Context context;
    private final int type;
    private final Handler handler;

    UploadTypedImageCallback(Context context, int type, Handler handler) {
        this.context = context;
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Message message = handler.obtainMessage();
        message.what = 1;
        // obj carries the same localized text that the Toast below shows.
        message.obj = context.getString(R.string.toast_upload_fail);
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
        // This placeholder is overwritten on every path, either by the decrypted text or by the
        // failure string, so it is never what the handler receives.
        String result = "解码失败";
        try {
            result = DesCrypto.decrypt(content);
        } catch (IOException e) {
            // A decrypt error still goes out as what 0, so the receiver can tell it apart from a
            // real reply only by the text.
            result = context.getString(R.string.toast_upload_fail);
            e.printStackTrace();
        } catch (Exception e) {
            result = context.getString(R.string.toast_upload_fail);
            e.printStackTrace();
        }

        LogUtils.v("YXD13", "上传图片 type = " + type + "返回 = " + result);
        // Only a decrypted body that is null or empty is dropped without a message.
        if (!TextUtils.isEmpty(result)) {
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = result;
            handler.sendMessage(message);
        }
    }
}
