/*
 * Listens for incoming SMS broadcasts, keeps only messages from one fixed sender, cuts a numeric
 * code out of each message body and passes it to the registered listener. The listener is set
 * through setListener before messages arrive. With none set, matching messages are only logged.
 */
package com.melvetro.personal.login.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.melvetro.personal.tool.LogUtils;

/**
 * 获取短信验证码的类
 */
public class SmsReceiver extends BroadcastReceiver {
    private SmsCodeListener listener;

    public void setListener(SmsCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Each pdus entry is one raw PDU byte array, and a multi-part message yields
                    // several, so each one is parsed and checked separately.
                    Object[] data = (Object[]) bundle.get("pdus");
                    for (Object pdu : data) {
                        SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
                        String body = sms.getMessageBody();
                        String sender = sms.getOriginatingAddress();
                        if ("106500000000".equals(sender)) {
                            LogUtils.i("YXD4", "接收到登陆验证码短信:" + body);
                            if(listener != null && !TextUtils.isEmpty(body)){
                                String code = "";
                                try {
                                    // Takes the text after the first 为 up to the first full-width
                                    // comma, so 验证码为123456，请勿泄露 gives 123456. A body without that
                                    // comma throws here, which leaves code empty.
                                    code = body.substring(body.indexOf("为") + 1, body.indexOf("，"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The digit-only check drops cuts that contain letters or spaces,
                                // which happens when the markers sit elsewhere in the text.
                                if (!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code)) {
                                    LogUtils.v("YXD4", "短信验证码 = " + code);
                                    listener.onCodeReceived(code);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
