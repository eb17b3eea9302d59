/*
 * Passes the version-check result to Tools.judgeWhetherUpdateVersion on the main activity, which
 * decides whether and how to prompt for an update. Only code 0 is handled, and nothing runs once
 * the app is exiting.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

/**
 * @说明: 版本检测完成后的Handler处理
 * @类名:VersionUpdateHandler
 * @包名:com.melvetro.personal.main.ui
 */
class VersionUpdateHandler extends DialogDismissHandler {
	// 宿主Activity
	final MainV2AC activity;
	/**
	 * @构造函数:VersionUpdateHandler
	 * @param MainV2AC
	 */
	VersionUpdateHandler(MainV2AC MainV2AC) {
		super();
		this.activity = MainV2AC;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(activity.app.isExiting) return;
		final HashMap<String, Object> objects = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0://版本检测完成
			//判断是否需要更新版本
			int forceVersion = (Integer) objects.get("forceVersion");//强制升级版本号
			int newest = (Integer) objects.get("newestVersion");//最新版本号
			String apkUrl = (String) objects.get("apkUrl");//最新版本下载地址
			String updateContent = (String) objects.get("updateContent");//最新版本更新内容
			// The download URL, update text and both version numbers go to the helper unchanged,
			// followed by a fixed true argument.
			Tools.judgeWhetherUpdateVersion(activity, apkUrl, updateContent, newest,
					forceVersion,true);
			break;
		default:
			break;
		}
		
	}

}
