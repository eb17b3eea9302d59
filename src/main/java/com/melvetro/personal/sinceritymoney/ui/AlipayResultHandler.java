/*
 * Turns the raw Alipay result string carried by a what-1 message into a PayResult. It shows a
 * success, pending or failure toast according to the status. It then passes the synchronous result
 * text to the activity's syncPayResult, whatever the status was.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.tool.alipay.PayResult;

/** 支付结果的处理 */
class AlipayResultHandler extends Handler {
    final SinceritymoneyOperationAC operationActivity;

    AlipayResultHandler(SinceritymoneyOperationAC operationActivity) {
        this.operationActivity = operationActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(operationActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    // Only the 9000 branch sets this flag, and OperationResultHandler marks the
                    // wallet as changed on code 0 only when it is true.
                    operationActivity.payInProgress = true;
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    if(TextUtils.equals(resultStatus,"8000")){
                        Toast.makeText(operationActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(operationActivity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after every status, failure and 8000 included, not just after a 9000
                // success.
                operationActivity.syncPayResult(resultInfo);
                break;
            }
            default:
                break;
        }
    }
}
