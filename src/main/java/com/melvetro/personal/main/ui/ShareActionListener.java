/*
 * Receives the share callbacks for the job shown in JobDetailsV28AC. Cancel and error only write a
 * warning log. On completion it passes a ShareSuccessRunnable to runOnUiThread, which runs it at
 * once when already on the UI thread and queues it otherwise.
 */
package com.melvetro.personal.main.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.melvetro.personal.tool.LogUtils;

import java.util.HashMap;

/**
 *  分享监听器.
 */
class ShareActionListener implements PlatformActionListener {

    final JobDetailsV28AC activity;

    ShareActionListener(JobDetailsV28AC jobDetailsV28AC) {
        activity = jobDetailsV28AC;
    }

    // 取消分享
    @Override
    public void onCancel(Platform platform, int action) {
        LogUtils.w("wk", "分享取消");
    }

    // 分享成功回调
    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        LogUtils.w("wk", "分享成功");
        // 分享成功的统计放在 主线程中执行
        activity.runOnUiThread(new ShareSuccessRunnable(this,platform));
    }

    // 分享失败回调
    @Override
    public void onError(Platform platform, int action, Throwable t) {

        LogUtils.w("wk", "分享失败");
    }
}
