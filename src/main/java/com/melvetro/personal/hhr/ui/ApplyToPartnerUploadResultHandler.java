/*
 * Handles the reply to an ID card picture upload. For code 0 the JSON text is parsed into a map. A
 * stats value of 0 marks the upload pending, stores the returned path and takes the returned
 * message as the prompt, while any other stats or a parse failure clears the pending flag. When
 * nothing is pending, the path is reset and the preview is swapped back to the placeholder, and
 * then the prompt is toasted.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.personalcenter.parse.PortraitPathParser;

import java.util.HashMap;

import org.json.JSONException;

class ApplyToPartnerUploadResultHandler extends Handler {
    final ApplyToPartnerAC activity;
    private String openId;

    public ApplyToPartnerUploadResultHandler(ApplyToPartnerAC a, String openId) {
        activity = a;
        this.openId = openId;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String jsonStr = (String) msg.obj;
                HashMap<String, Object> list = null;
                try {
                    list = new PortraitPathParser(jsonStr, activity).toMap();
                } catch (JSONException e) {
                    // A parse error leaves the map null, which is then handled as a failed upload.
                    e.printStackTrace();
                }
                // An empty prompt falls back to the generic upload-failure string below, so a
                // stats-0 reply with no message still shows text.
                String prompt = "";
                if (list != null) {
                    if ((Integer) list.get("stats") == 0) {
                        activity.hasPendingUpload = true;
                        activity.idCard2PicPath = (String) list.get("path");
                        prompt = (String) list.get("message");
                    } else {
                        prompt = "";
                        activity.hasPendingUpload = false;
                    }
                } else {
                    activity.hasPendingUpload = false;
                }
                if (TextUtils.isEmpty(prompt)) {
                    prompt = activity.getString(R.string.toast_upload_fail);
                }
                // Upload failed: reset the path and show the placeholder again
                if (!activity.hasPendingUpload) {
                    activity.idCard2PicPath = "";
                    activity.idCard2Preview.setVisibility(View.GONE);
                    activity.idCard2Image.setVisibility(View.VISIBLE);
                    activity.idCard2Placeholder.setVisibility(View.VISIBLE);
                }

                Toast.makeText(activity, prompt, Toast.LENGTH_SHORT).show();

                break;
            default:
                break;
        }
        // This sits outside the switch, so the loading dialog is dismissed whatever code arrives.
        LoadingDialogManager.getInstance().dismiss();
    }
}
