package com.melvetro.personal.main.ui;

/**
 * The push event page's WebViewClient: the same loading bar and in-view navigation as the plain web page.
 */
class PushWebViewClient extends SimpleWebViewClient {

	PushWebViewClient(PushWebViewAC activity) {
		super(activity.loadingBar);
	}
}
