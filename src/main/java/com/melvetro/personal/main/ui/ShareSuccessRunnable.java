/*
 * Runs on the UI thread after a share succeeds. It maps the platform name to a readable Chinese
 * label and records a local statistics entry with the job's idFromNet through
 * Tools.saveStatisticData. It then starts a ShareSuccessTask with the current user's token and
 * open id, in that order, and the task's reply goes to a new ShareReportHandler.
 */
package com.melvetro.personal.main.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melvetro.personal.main.task.ShareSuccessTask;
import com.melvetro.personal.tool.Tools;

/**
 *  当分享成功时，运行在activity上的 runnable.
 */
class ShareSuccessRunnable implements Runnable{


    private final Platform platform;
    /**
     * Used only to reach its activity, which supplies the database, the preferences and jobData.
     */
    final ShareActionListener listener;



    ShareSuccessRunnable(ShareActionListener listener, Platform platform) {
        this.listener=listener;
        this.platform=platform;
    }


    @Override
    public void run() {
        // 记录分享统计
        String platformName = platform.getName();
        // Stays empty for any platform not listed; the statistics entry is still saved, with an
        // empty name.
        String pName = "";
        if (SinaWeibo.NAME.equals(platformName)) {
            pName = "新浪微博";
        } else if (QZone.NAME.equals(platformName)) {
            pName = "QQ空间";
        } else if (QQ.NAME.equals(platformName)) {
            pName = "QQ好友";
        } else if (Wechat.NAME.equals(platformName)) {
            pName = "微信好友";
        } else if (WechatMoments.NAME.equals(platformName)) {
            pName = "微信朋友圈";
        }
        Tools.saveStatisticData(listener.activity,
                listener.activity.mApp.getDb(), "分享", "兼职分享",
                "", pName, listener.activity.jobData
                        .get("idFromNet"),
                "");
        // 将分享成功数据提交到服务器
        new ShareSuccessTask(
                listener.activity,
                new ShareReportHandler(listener.activity)).execute(new String[] { Tools
                .getCurrentUserToken(listener.activity.mPrefer),
                Tools.getCurrentUserOpenId(listener.activity.mPrefer) });
    }
}
