/*
 * Feeds the WebView's loading progress, reported from 0 to 100, into the activity's loading bar
 * and logs each value.
 */
package com.melvetro.personal.login.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melvetro.personal.tool.LogUtils;

class SimpleWebViewBeforeLoginChromeClient extends WebChromeClient {

	final SimpleWebViewBeforeLoginAC activity;

	SimpleWebViewBeforeLoginChromeClient(
			final SimpleWebViewBeforeLoginAC simpleWebViewBeforeLoginAC) {

		activity = simpleWebViewBeforeLoginAC;
	}

	@Override
	public void onProgressChanged(final WebView view, final int newProgress) {
		
		LogUtils.v("YXD10", "p = " + newProgress);

		// Showing and hiding the bar is done by the companion WebViewClient; this only sets its
		// value.
		activity.loadingBar.setProgress(newProgress);
	}

}
