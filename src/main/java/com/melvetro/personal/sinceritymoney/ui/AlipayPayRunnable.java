/*
 * Hands the payment string to the Alipay SDK object built on the operation activity, then posts
 * whatever string comes back to that activity's payWayPopup handler, where it is handled on that
 * handler's thread.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.os.Message;

/** 创建支付 */
class AlipayPayRunnable implements Runnable {

    final SinceritymoneyOperationAC operationActivity;
    private final String payInfo;

    AlipayPayRunnable(SinceritymoneyOperationAC operationActivity, String payInfo) {
        this.operationActivity = operationActivity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造支付对象
        com.alipay.sdk.app.f alipay = new com.alipay.sdk.app.f(operationActivity);
        // 调用支付接口，获取支付结果
        String result = alipay.a(payInfo);

        Message msg = new Message();
        // what 1 is the code AlipayResultHandler acts on, and that handler reads obj as the raw
        // result string.
        msg.what = 1;
        msg.obj = result;
        operationActivity.payWayPopup.sendMessage(msg);
    }
}
