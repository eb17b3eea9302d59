/*
 * Handles an operation reply: it always shows resultDec and then closes the activity. On code 0 it
 * marks the app's wallet as changed, but only if the Alipay result handler earlier saw a 9000
 * status.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/** 支付结果的处理 */
class OperationResultHandler extends DialogDismissHandler {

    final SinceritymoneyOperationAC operationActivity;

    OperationResultHandler(SinceritymoneyOperationAC operationActivity) {
        this.operationActivity = operationActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String,Object> resultMap = (HashMap<String, Object>) msg.obj;
        String resultDec = (String) resultMap.get("resultDec");
        Toast.makeText(operationActivity, resultDec, Toast.LENGTH_SHORT).show();
        switch (msg.what){
            case 0://操作成功
                if (operationActivity.payInProgress) {
                    operationActivity.mApp.walletChanged = true;
                }
                break;
        }
        // finish() sits outside the switch, so the activity closes on failure codes as well as on
        // success.
        operationActivity.finish();
    }

}
