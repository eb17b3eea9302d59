/*
 * Receives the create-order reply. On code 1 it shows the server's resultDec text, and on code 0
 * it stores the returned order number on the activity and starts payment.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/** 创建订单 */
class OperationOrderHandler extends DialogDismissHandler {

    final SinceritymoneyOperationAC operationActivity;

    OperationOrderHandler(SinceritymoneyOperationAC operationActivity) {
        this.operationActivity = operationActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String,Object> resultMap;
        resultMap = (HashMap<String, Object>) msg.obj;
        switch(msg.what){
            case 1://创建订单失败
                String resultDec = (String) resultMap.get("resultDec");
                Toast.makeText(operationActivity, resultDec, Toast.LENGTH_SHORT).show();
                break;
            case 0://创建订单成功
                // The order number is stored before pay() runs, so it is already on the activity
                // when payment starts.
                operationActivity.outTradeNo = (String) resultMap.get("orderNum");
                operationActivity.pay();
                break;
        }
    }
}
