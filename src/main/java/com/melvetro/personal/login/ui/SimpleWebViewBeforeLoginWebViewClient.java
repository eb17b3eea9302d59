/*
 * Shows the activity's loading bar when a page starts, hides it when the page finishes, and keeps
 * link navigation inside this WebView.
 */
package com.melvetro.personal.login.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SimpleWebViewBeforeLoginWebViewClient extends WebViewClient {

	final SimpleWebViewBeforeLoginAC activity;

	SimpleWebViewBeforeLoginWebViewClient(
			final SimpleWebViewBeforeLoginAC simpleWebViewBeforeLoginAC) {

		activity = simpleWebViewBeforeLoginAC;
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {

		super.onPageFinished(view, url);

		activity.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(final WebView view, final String url,
			final Bitmap favicon) {

		super.onPageStarted(view, url, favicon);

		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		
		// Loading the URL here and returning true keeps followed links in this view instead of
		// handing them to another app.
		view.loadUrl(url);

		return true;
	}

}
