/*
 * Handles a payment reply by always showing the server's resultDec text. On code 0 it flags the
 * app's wallet as changed and closes the activity, while code 1 leaves the screen open.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/** 支付结果的处理 */
class OperationPayHandler extends DialogDismissHandler {

    final SinceritymoneyOperationAC operationActivity;

    OperationPayHandler(SinceritymoneyOperationAC operationActivity) {
        this.operationActivity = operationActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String,Object> resultMap = (HashMap<String, Object>) msg.obj;
        // The map must carry resultDec for both codes, because it is read before the switch.
        String resultDec = (String) resultMap.get("resultDec");
        Toast.makeText(operationActivity, resultDec, Toast.LENGTH_SHORT).show();
        switch (msg.what){
            case 1://支付失败
                break;
            case 0://支付成功
                operationActivity.mApp.walletChanged = true;
                operationActivity.finish();
                break;
        }
    }

}
