/*
 * Records one share in the local statistics store once a share completes, tagging it with a
 * Chinese label for the platform and the train_id of the details being shown.
 */
package com.melvetro.personal.main.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melvetro.personal.tool.Tools;

class ShareStatisticsTask implements Runnable {
    private final Platform platform;
    final ShareActionListener4 callback;

    ShareStatisticsTask(ShareActionListener4 callback, Platform platform) {
        this.callback = callback;
        this.platform = platform;
    }

    public void run() {
        // A platform outside the five checked below is saved with an empty label.
        String way = "";
        String platformName = this.platform.getName();
        if (SinaWeibo.NAME.equals(platformName)) {
            way = "新浪微博";
        } else if (QZone.NAME.equals(platformName)) {
            way = "QQ空间";
        } else if (QQ.NAME.equals(platformName)) {
            way = "QQ好友";
        } else if (Wechat.NAME.equals(platformName)) {
            way = "微信好友";
        } else if (WechatMoments.NAME.equals(platformName)) {
            way = "微信朋友圈";
        }
        // train_id is read from the activity's trainDetails map when this runs, and a missing key
        // gives null.
        Tools.saveStatisticData(this.callback.activity, this.callback.activity.mApp.getDb(), "分享", "培训分享", "", way, (String) this.callback.activity.trainDetails.get("train_id"), "");
    }
}
