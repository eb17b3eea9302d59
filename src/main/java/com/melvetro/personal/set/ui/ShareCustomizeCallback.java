/*
 * Adjusts share parameters per platform just before sharing. Weibo gets the share text and an
 * image. QZone gets only an image. Both WeChat targets get an image, a title, a link, a
 * description, and the webpage share type. Any other platform keeps the parameters it already had.
 */
package com.melvetro.personal.set.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.LogUtils;

class ShareCustomizeCallback implements ShareContentCustomizeCallback {
	final SetAC activity;
	private final String shareText;
	private final String shareDescription;

	ShareCustomizeCallback(SetAC setAC, String shareText, String shareDescription) {
		super();
		this.activity = setAC;
		this.shareText = shareText;
		this.shareDescription = shareDescription;
	}

	@Override
	public void onShare(Platform platform, ShareParams paramsToShare) {
		String platformName = platform.getName();
		LogUtils.v("WLL","platformName = "+platformName);

		// Weibo uses shareText, while WeChat uses shareDescription.
		if (SinaWeibo.NAME.equals(platformName)) {
			LogUtils.v("WLL","from Sinaweibo");
			paramsToShare.setText(shareText);
			paramsToShare.setImageUrl("http://images.example/uploads/items/share_icon3.jpg");
		} else if(QZone.NAME.equals(platformName)){
			LogUtils.v("WLL","from Qzone");
			paramsToShare.setImageUrl("http://images.example/uploads/items/share_icon3.jpg");
		} else if(Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)){
			LogUtils.v("WLL","from wechat or wechatmoments");
			paramsToShare.setImageUrl("http://images.example/uploads/items/share_icon3.png");
			paramsToShare.setTitle(activity.getString(R.string.share_app_title));
			paramsToShare.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.melvetro.personal");
			paramsToShare.setText(shareDescription);
			paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
		}
	}
}
