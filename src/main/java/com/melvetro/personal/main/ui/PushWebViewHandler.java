/*
 * Handles the result of loading an Active for PushWebViewAC. A what of 1 shows the failed header.
 * A what of 0 splits the active's httpUrl into page, share link and share picture, adds the user's
 * open id and os=1 to the page URL, then sets up the web view and listeners and loads the page.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.text.TextUtils;

import com.melvetro.personal.model.Active;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

class PushWebViewHandler extends DialogDismissHandler{

	final PushWebViewAC activity;
	
	PushWebViewHandler(PushWebViewAC activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 1:
			activity.showLoadFailedHead();
			break;
		case 0:
			activity.active = (Active) map.get("active");
			String[] urls = activity.active.getHttpUrl().split(";");
			activity.url = urls[0];
			if (TextUtils.isEmpty(activity.url) || urls.length < 3) {
				activity.showLoadFailedHead();
				return;
			}
			activity.shareUrl = urls[1];
			activity.sharePicUrl = urls[2];
			StringBuilder url = new StringBuilder(activity.url)
					.append("?openid=")
					.append(Tools.getCurrentUserOpenId(activity))
					.append("&os=")
					.append("1");
			activity.url = url.toString();
			activity.initWebView();
			activity.bindListeners();
			activity.loadUrl();
			break;
		}
	}

}
