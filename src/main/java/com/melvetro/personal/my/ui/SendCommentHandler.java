/*
 * Handles the result of sending a comment from the comment screen. On success it clears the input,
 * shows a fixed success text, sets result code 168 and closes the screen. On failure it toasts the
 * resultDec text from the response, and the screen stays open.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

@SuppressWarnings("unchecked")
class SendCommentHandler extends DialogDismissHandler {

    final MyJobToSayAC activity;

    SendCommentHandler(MyJobToSayAC activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String, String> responseMap =
                (HashMap<String, String>) msg.obj;
        // resultDec is read before the switch, but only the failure branch uses it; success
        // replaces it with a string resource.
        String returnMessage = responseMap.get("resultDec");
        switch (msg.what) {
            case 0:
                // 网络访问成功
                returnMessage = activity.getString(R.string.send_suc);
                activity.editText.setText("");
                Toast.makeText(activity, returnMessage, Toast.LENGTH_SHORT)
                        .show();
                // The result is set before finish so that it is delivered to the calling activity.
                activity.setResult(168);
                activity.finish();
                break;
            case 1:
                // 网络访问失败
                Toast.makeText(activity, returnMessage, Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
                break;
        }
    }
}
