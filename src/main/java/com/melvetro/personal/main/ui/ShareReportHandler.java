/*
 * Logs the server reply to a share report sent by ShareSuccessTask: what 0 logs success and what 1
 * logs failure, each with the resultDec text. Nothing on screen changes.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;

import com.melvetro.personal.tool.LogUtils;

import java.util.HashMap;

/**
 *  分享成功 上报服务器的 handler
 */
class ShareReportHandler extends com.melvetro.personal.request.DialogDismissHandler {
   final JobDetailsV28AC activity;

    ShareReportHandler(JobDetailsV28AC jobDetailsV28AC) {
        activity = jobDetailsV28AC;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        HashMap<String, Object> box = (HashMap<String, Object>) msg.obj;
        // resultDec is read before the switch, so msg.obj must be a non-null HashMap for every
        // code, not only 0 and 1.
        String resultDesc = (String) box.get("resultDec");
        switch (msg.what) {

            case 0:
                LogUtils.i("wk", "分享成功 提交蜜蜂服务器成功" + resultDesc);
                break;
            case 1:
                LogUtils.i("wk", "分享成功 提交蜜蜂服务器失败 （可能用户未登录）  " + resultDesc);
                break;
        }
    }
}
