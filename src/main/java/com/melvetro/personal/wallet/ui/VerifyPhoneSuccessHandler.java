/*
 * Handles the verification result. Every message, whatever its code, is expected to carry a String
 * map in obj, and its "resultDec" text is shown as a toast. On code 0 the code opens the
 * pay-password screen with "from" set to 2 and closes this one.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class VerifyPhoneSuccessHandler extends DialogDismissHandler {

    final VerifyPhoneVerifycodeAC activity;

    VerifyPhoneSuccessHandler(VerifyPhoneVerifycodeAC activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Read before the switch, so every code, including unknown ones, needs a map in obj or the
        // cast or lookup fails.
        HashMap<String, String> hashMap = (HashMap<String, String>) msg.obj;
        String resultDec = hashMap.get("resultDec");
        Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
        switch (msg.what) {
            case 0: {
                // 验证成功，跳转到修改支付密码界面
                Intent i = new Intent(activity, ModifyPayPwdAC.class);
                i.putExtra("from", 2);
                activity.startActivity(i);
                // Finishing after startActivity removes the verification screen from the back
                // stack.
                activity.finish();
                break;
            }

            default:
                break;
        }
    }

}
