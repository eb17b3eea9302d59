/*
 * Fills in per-platform share content for SimpleWebViewAC through the one-key share SDK, and
 * writes the chosen platform's display name into the activity's placeholder field. The url field
 * is a template: "@o" becomes the current user's open id and "@s" a tag for the target platform.
 * Weibo gets title, text and link as a single text with a fixed jpg. QQ and QZone get the link in
 * the title, page and site URL fields, with the given image or a fixed jpg. WeChat friends and
 * moments get title, text, link, the given image or a fixed png, and share type 4. Any other
 * platform leaves both the params and the placeholder unchanged.
 */
package com.melvetro.personal.main.ui;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

class SimpleShareCustomizer implements ShareContentCustomizeCallback {
	final SimpleWebViewAC activity;
	private final String title;
	private final String text;
	private final String url;
	private final String imageUrl;
	
	SimpleShareCustomizer(SimpleWebViewAC activity, String title, String text, String url, String imageUrl) {
		this.activity = activity;
		this.title = title;
		this.text = text;
		this.url = url;
		this.imageUrl = imageUrl;
	}
	
	
	@Override
	public void onShare(Platform platform, ShareParams paramsToShare) {
		final String platformName = platform.getName();
		LogUtils.v("YXD6", "platformName = " + platformName);
		if (SinaWeibo.NAME.equals(platformName)) {
			LogUtils.v("YXD6", "from sinaweibo");
			// The placeholder is set as soon as the platform is matched, so it names the last
			// platform picked whatever the outcome of the share.
			activity.placeholder = "新浪微博";
			StringBuilder shareUrl = new StringBuilder()
					.append(title)
					.append("\n")
					.append(text)
					.append("  ")
					.append(url.replace("@o", Tools.getCurrentUserOpenId(activity))
							.replace("@s", "SinaWeibo"));
			paramsToShare.setText(shareUrl.toString());
			LogUtils.v("YXD13", "share_url = " + shareUrl.toString());
			paramsToShare
					.setImageUrl("http://images.example/sunflowerupload/items/share_icon3.jpg");
		} else if (QZone.NAME.equals(platformName)
				|| QQ.NAME.equals(platformName)) {
			LogUtils.v("YXD6", "from qzone");
			String sign = "other";
			if (QZone.NAME.equals(platformName)) {
				activity.placeholder = "QQ空间";
				sign = "QZone";
			} else if (QQ.NAME.equals(platformName)) {
				activity.placeholder = "QQ好友";
				sign = "QQFriend";
			}
			StringBuilder shareUrl = new StringBuilder(url
					.replace("@o", Tools.getCurrentUserOpenId(activity))
					.replace("@s", sign));
			paramsToShare.setTitleUrl(shareUrl.toString());
			paramsToShare.setUrl(shareUrl.toString());
			paramsToShare.setSiteUrl(shareUrl.toString());
			LogUtils.v("YXD13", "share_url = " + shareUrl);
			// A null or empty imageUrl falls back to the fixed jpg icon.
			if (TextUtils.isEmpty(imageUrl)) {
				paramsToShare
						.setImageUrl("http://images.example/sunflowerupload/items/share_icon3.jpg");
			} else {
				paramsToShare.setImageUrl(imageUrl);
			}
		} else if (Wechat.NAME.equals(platformName)
				|| WechatMoments.NAME.equals(platformName)) {
			LogUtils.v("YXD6", "from weichat or weichatMonents");
			// The WeChat fallback is the png version of the icon.
			if (TextUtils.isEmpty(imageUrl)) {
				paramsToShare
						.setImageUrl("http://images.example/sunflowerupload/items/share_icon3.png");
			} else {
				paramsToShare.setImageUrl(imageUrl);
			}
			paramsToShare.setTitle(title);
			String sign = "other";
			if (Wechat.NAME.equals(platformName)) {
				activity.placeholder = "微信好友";
				sign = "WechatSession";
			} else if (WechatMoments.NAME.equals(platformName)) {
				activity.placeholder = "微信朋友圈";
				sign = "WechatTimeline";
			}
			// For WechatMoments, a template ending from=@s gives from=WechatTimeline.
			StringBuilder shareUrl = new StringBuilder(url
					.replace("@o", Tools.getCurrentUserOpenId(activity))
					.replace("@s", sign));
			paramsToShare.setUrl(shareUrl.toString());
			LogUtils.v("YXD13", "share_url = " + shareUrl.toString());
			paramsToShare.setText(text);
			paramsToShare.setShareType(4);
		}
	}

}
