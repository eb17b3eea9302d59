/*
 * Forwards page load progress from the WebView to the PushWebViewAC loading bar and logs each
 * value; title events only call the superclass.
 */
package com.melvetro.personal.main.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melvetro.personal.tool.LogUtils;

class PushWebChromeClient extends WebChromeClient{

	final PushWebViewAC activity;
	
	PushWebChromeClient(PushWebViewAC activity) {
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
	}
}
