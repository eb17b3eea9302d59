/*
 * Handles the pool-balance reply: it always shows resultDec and, on code 0, writes the returned
 * sinceritymoneyPoolValue text into the withdraw screen's pool label.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/** 获取资金池额度的结果回调 */
class WithdrawBalanceHandler extends DialogDismissHandler {

    final SinceritymoneyWithdrawDescAC withdrawDescActivity;

    WithdrawBalanceHandler(SinceritymoneyWithdrawDescAC withdrawDescActivity) {
        this.withdrawDescActivity = withdrawDescActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The map is read as String to String, so the values used here are expected to be strings.
        HashMap<String,String> resultMap = (HashMap<String,String>) msg.obj;
        String resultDec = resultMap.get("resultDec");
        Toast.makeText(withdrawDescActivity, resultDec, Toast.LENGTH_SHORT).show();
        switch(msg.what){
            case 0://更新显示资金池
                withdrawDescActivity.poolValueText.setText(resultMap.get("sinceritymoneyPoolValue"));
                break;
        }
    }
}
