/*
 * Handles the password change reply: every reply's resultDec is toasted, then what 0 keeps the new
 * password and logs out, while what 1 clears all three password fields.
 */
package com.melvetro.personal.set.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

import java.util.HashMap;

class ModifyPwdHandler extends DialogDismissHandler {

    final ModifyPwdAC activity;

    ModifyPwdHandler(ModifyPwdAC activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        HashMap<String, Object> results = (HashMap<String, Object>) msg.obj;
        String resultDes = (String) results.get("resultDec");

        // The toast comes before the switch, so it also shows for what values other than 0 and 1.
        Toast.makeText(activity, resultDes, Toast.LENGTH_SHORT).show();

        switch (msg.what) {

        case 0:

            // The new password is read from the field and saved to preferences before logout runs.
            Tools.savePwd(activity.mPrefer, activity.newPwdEdit.getText()
                    .toString());

            // 退出登录
            ChatLoginHelper.logout(activity, activity.mApp);

            break;

        case 1:

            // After what 1 the user starts over with empty old, new and confirm fields.
            activity.oldPwdEdit.setText("");

            activity.newPwdEdit.setText("");

            activity.sureNewPwdEdit.setText("");

            break;

        }

    }
}
