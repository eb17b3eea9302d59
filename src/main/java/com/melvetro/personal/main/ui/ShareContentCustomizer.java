/*
 * Adjusts the share parameters for each target platform just before sharing. Sina Weibo gets the
 * plain text and a fixed icon image. QZone gets the job image, or a fixed icon when imageUrl is
 * null or empty. Wechat friends and moments get the same image choice plus title, link, share text
 * and share type 4. Any other platform keeps the parameters it was given.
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

/**
 *  自定义分享内容
 */
class ShareContentCustomizer implements ShareContentCustomizeCallback{



    /**
     * text is used only for Sina Weibo, and shareText only for the Wechat platforms.
     */
    private final  String text;
    private final  String imageUrl;
    private final  String title;
    private final  String url;
    private final  String shareText;

    ShareContentCustomizer(JobDetailsV28AC jobDetailsV28AC, String text, String imageUrl, String title, String url, String shareText) {
        activity = jobDetailsV28AC;

        this.text=text;
        this.imageUrl=imageUrl;
        this.title=title;
        this.url=url;
        this.shareText=shareText;
    }

    final JobDetailsV28AC activity;

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        String platformName = platform.getName();
        LogUtils.v("YXD6", "platformName = " + platformName);
        if (SinaWeibo.NAME.equals(platformName)) {
            LogUtils.v("YXD6", "from sinaweibo");
            paramsToShare.setText(text);
            // Weibo always gets the fixed jpg icon, whatever imageUrl holds.
            paramsToShare.setImageUrl("http://cdn.example/sunflowerupload/items/share_icon3.jpg");

        } else if (QZone.NAME.equals(platformName)) {
            LogUtils.v("YXD6", "from qzone");
            if (TextUtils.isEmpty(imageUrl)) {
                paramsToShare.setImageUrl("http://cdn.example/sunflowerupload/items/share_icon3.jpg");
            } else {
                paramsToShare.setImageUrl(imageUrl);
            }

        } else if (Wechat.NAME.equals(platformName)
                || WechatMoments.NAME.equals(platformName)) {
            LogUtils.v("YXD6", "from weichat or weichatMonents");
            if (TextUtils.isEmpty(imageUrl)) {
                // The Wechat fallback is a png, unlike the jpg used for Weibo and QZone.
                paramsToShare.setImageUrl("http://cdn.example/sunflowerupload/items/share_icon3.png");
            } else {
                paramsToShare.setImageUrl(imageUrl);
            }
            paramsToShare.setTitle(title);
            paramsToShare.setUrl(url);
            paramsToShare.setText(shareText);
            // Type 4 is set only for the Wechat platforms; Weibo and QZone keep the type they were
            // given.
            paramsToShare.setShareType(4);

        }

    }
}
