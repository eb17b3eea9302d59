/*
 * Receives share outcomes from ShareSDK for the train details screen; every outcome is logged, and
 * only a completed share posts a ShareStatisticsTask to the UI thread to record which platform was
 * used.
 */
package com.melvetro.personal.main.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.melvetro.personal.tool.LogUtils;

import java.util.HashMap;

class ShareActionListener4 implements PlatformActionListener {
    final TrainDetailsAC activity;

    ShareActionListener4(TrainDetailsAC activity) {
        this.activity = activity;
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        LogUtils.w("dev", "分享成功");
        this.activity.runOnUiThread(new ShareStatisticsTask(this, platform));
    }

    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtils.w("dev", "分享失败");
    }

    public void onCancel(Platform platform, int action) {
        LogUtils.w("dev", "分享取消");
    }
}
