/*
 * Handles the withdrawal reply: it always shows resultDec. On code 0 it flags the app's wallet as
 * changed and closes the withdraw screen, while code 1 keeps the screen open.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/** 提现结果的处理 */
class WithdrawResultHandler extends DialogDismissHandler {

    final SinceritymoneyWithdrawDescAC withdrawDescActivity;

    WithdrawResultHandler(SinceritymoneyWithdrawDescAC withdrawDescActivity) {
        this.withdrawDescActivity = withdrawDescActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String,Object> resultMap = (HashMap<String, Object>) msg.obj;
        String resultDec = (String) resultMap.get("resultDec");
        Toast.makeText(withdrawDescActivity, resultDec, Toast.LENGTH_SHORT).show();
        switch (msg.what){
            case 0://提现成功
                // The flag is set before finish(), so it is already in place when the screen goes
                // away.
                withdrawDescActivity.mApp.walletChanged = true;
                withdrawDescActivity.finish();
                break;
            case 1://提现失败
                break;
        }
    }

}
