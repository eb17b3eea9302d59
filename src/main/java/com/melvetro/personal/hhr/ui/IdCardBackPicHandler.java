/*
 * Acts on a two-code result message for the ID card back picture: code 0 uploads the file found in
 * the message's map and sends the server reply to an ApplyToPartnerUploadResultHandler, and code 1
 * shows the text it carries and closes the activity's loading dialog.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;

import java.io.File;
import java.util.HashMap;

class IdCardBackPicHandler extends Handler {

    final ApplyToPartnerAC activity;
    private String openId;

    public IdCardBackPicHandler(ApplyToPartnerAC a, String openId) {
        activity = a;
        this.openId = openId;
    }

    @Override
    public void handleMessage(Message msg) {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                File file = (File) resultMap.get("file");
                // The dialog is relabelled, not dismissed, so it stays up while the upload runs.
                activity.loadingDialog.updateMessage(activity.getString(R.string.pdm_now_upload));
                Tools.uploadPartnerPic(activity, "http://partner.example:8083/saturn/servlet/uploadServlet",
                        file,
                        activity.mPrefer.getString("last_login_user_open_id", ""),
                        new ApplyToPartnerUploadResultHandler(activity, openId));
                break;
            case 1:
                String resultDec = (String) resultMap.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
                activity.loadingDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
