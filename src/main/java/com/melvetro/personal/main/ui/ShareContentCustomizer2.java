/*
 * Adjusts the share parameters per target platform just before ShareSDK sends them, using texts
 * and links fixed when the customizer was built. Sina Weibo gets the plain share text and a fixed
 * default image; QZone gets the train image or that default; WeChat friends and Moments get image,
 * title, link, description and a share type. Any other platform keeps the parameters it already
 * had.
 */
package com.melvetro.personal.main.ui;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melvetro.personal.tool.LogUtils;

class ShareContentCustomizer2 implements ShareContentCustomizeCallback {
    private final String shareDescription;
    private final String imageUrl;
    private final String shareText;
    private final String shareUrl;
    private final String shareTitle;
    final TrainDetailsAC activity;

    ShareContentCustomizer2(TrainDetailsAC activity, String shareText, String imageUrl, String shareTitle, String shareUrl, String shareDescription) {
        this.activity = activity;
        this.shareText = shareText;
        this.imageUrl = imageUrl;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareDescription = shareDescription;
    }

    /**
     * Platforms are told apart by comparing getName() with each SDK class's NAME constant.
     */
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        String platformName = platform.getName();
        LogUtils.v("DEV29", "platformName = " + platformName);
        if (SinaWeibo.NAME.equals(platformName)) {
            LogUtils.v("DEV29", "from sinaweibo");
            paramsToShare.setText(this.shareText);
            // Weibo always gets the fixed default image, even when imageUrl is set.
            paramsToShare.setImageUrl("http://media.example/upload/items/share_icon3.jpg");
        } else if (QZone.NAME.equals(platformName)) {
            // QZone only gets its image replaced; its title and text stay as they were before this
            // callback.
            LogUtils.v("DEV29", "from qzone");
            // TextUtils.isEmpty treats null and an empty string alike, so a train without an image
            // falls back to the default.
            if (TextUtils.isEmpty(this.imageUrl)) {
                paramsToShare.setImageUrl("http://media.example/upload/items/share_icon3.jpg");
            } else {
                paramsToShare.setImageUrl(this.imageUrl);
            }
        } else if (Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)) {
            LogUtils.v("DEV29", "from weichat or weichatMonents");
            if (TextUtils.isEmpty(this.imageUrl)) {
                // The WeChat fallback image is a PNG, while the other platforms fall back to a
                // JPG.
                paramsToShare.setImageUrl("http://media.example/upload/items/share_icon3.png");
            } else {
                paramsToShare.setImageUrl(this.imageUrl);
            }
            paramsToShare.setTitle(this.shareTitle);
            paramsToShare.setUrl(this.shareUrl);
            paramsToShare.setText(this.shareDescription);
            paramsToShare.setShareType(4);
        }
    }
}
