/*
 * Mirrors page load progress onto the SimpleWebViewAC loading bar, and when the activity has no
 * fixed title resource, shows each received page title in its header.
 */
package com.melvetro.personal.main.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melvetro.personal.tool.LogUtils;

class SimpleWebChromeClient extends WebChromeClient{

	final SimpleWebViewAC activity;
	
	SimpleWebChromeClient(SimpleWebViewAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		LogUtils.v("YXD10", "p = " + newProgress);
		activity.loadingBar.setProgress(newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// The page's own title replaces the header text only while titleResId is 0.
		if (activity.titleResId == 0) {
			activity.head.setTitle(title);// 设置网页标题
		}
	}
}
