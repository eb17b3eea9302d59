package com.melvetro.personal.main.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the loading bar around each page load and keeps link navigation inside this WebView.
 */
class SimpleWebViewClient extends WebViewClient {

	final View loadingBar;

	SimpleWebViewClient(SimpleWebViewAC activity) {
		this(activity.loadingBar);
	}

	SimpleWebViewClient(View loadingBar) {
		this.loadingBar = loadingBar;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
