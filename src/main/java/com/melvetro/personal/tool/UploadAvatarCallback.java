/*
 * Response handler for an avatar upload. onStart shows an uploading Toast. onSuccess decrypts the
 * body with DesCrypto and sends it to the handler as what 0. onFailure shows a failure Toast and
 * loads oldPicUrl back into picIv.
 */
package com.melvetro.personal.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.melvetro.personal.R;
import com.melvetro.personal.request.DesCrypto;

import java.io.IOException;

/**
 *  上传图片
 */
class UploadAvatarCallback extends AsyncHttpResponseHandler {

    private final Handler handler;
    private final Context context;
    private final String oldPicUrl;
    private final ImageView picIv;

    UploadAvatarCallback(Handler handler, Context context, String oldPicUrl, ImageView picIv) {
        this.handler = handler;
        this.context = context;
        this.oldPicUrl = oldPicUrl;
        this.picIv = picIv;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Toast.makeText(context, R.string.toast_upload_fail, Toast.LENGTH_SHORT).show();
        // Reloading oldPicUrl puts the previous avatar back into picIv, with
        // R.drawable.ic_defalut_man_head_pic passed along to ImageUtils.
        ImageUtils.loadImage(context, oldPicUrl, picIv, null, R.drawable.ic_defalut_man_head_pic);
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

        String result = "解码失败";
        try {
            result = DesCrypto.decrypt(content);
        } catch (IOException e) {
            e.printStackTrace();
            // Unlike the other upload callbacks in this package, a decrypt error goes to onFailure
            // and the method returns. The handler gets no what 0 message carrying the placeholder,
            // and the old picture is restored as for a network failure.
            onFailure(e, content);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e, content);
            return;
        }

        LogUtils.v("YXD3", "上传头像返回 = " + result);
        // A decrypted body that is null or empty sends no message, and the view is left as it is.
        if (!TextUtils.isEmpty(result)) {
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = result;
            handler.sendMessage(message);
        }
    }
}
