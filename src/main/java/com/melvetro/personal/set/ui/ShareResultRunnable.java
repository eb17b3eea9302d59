/*
 * Runs after a share completes: it turns the platform name into a channel label, records a
 * statistics event with it, then reports the share to the server through ShareSuccessTask, whose
 * reply goes to ShareStatisticHandler.
 */
package com.melvetro.personal.set.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melvetro.personal.main.task.ShareSuccessTask;
import com.melvetro.personal.tool.Tools;

class ShareResultRunnable implements Runnable {

	ShareResultRunnable(ShareActionListener listener, Platform platform) {
		this.listener = listener;
		this.platform = platform;
	}

	final ShareActionListener listener;

	private final Platform platform;

	@Override
	public void run() {
		String plat = platform.getName();

		// A platform not matched below is recorded with an empty channel.
		String channelName = "";

		if (SinaWeibo.NAME.equals(plat)) {// 新浪微博
			channelName = "新浪微博";
		} else if (QZone.NAME.equals(plat)) {// QQ空间
			channelName = "QQ空间";
		} else if (QQ.NAME.equals(plat)) {// QQ好友
			channelName = "QQ好友";
		} else if (Wechat.NAME.equals(plat)) {// 微信好友
			channelName = "微信好友";
		} else if (WechatMoments.NAME.equals(plat)) {// 微信朋友圈
			channelName = "微信朋友圈";
		}

		Tools.saveStatisticData(listener.activity,
				listener.activity.mApp.getDb(), "我的", "设置", "邀请/分享分享",
				channelName, "", "");

		// The task gets the user token and the open id, in that order, both read from the
		// activity's preferences.
		new ShareSuccessTask(listener.activity, new ShareStatisticHandler(
				listener.activity)).execute(new String[] { Tools
				.getCurrentUserToken(listener.activity.mPrefer), Tools
				.getCurrentUserOpenId(listener.activity.mPrefer) });

	}
}
