/*
 * Object exposed to the web page. Each of its @JavascriptInterface methods posts a runnable to the
 * activity's handler3 instead of acting directly. This moves calling, chat, sharing and login
 * prompts off the WebView's JavaScript thread onto handler3's thread.
 */
package com.melvetro.personal.main.ui;

import android.webkit.JavascriptInterface;

public class JsBridge {
	
	final SimpleWebViewAC activity;
	
	
	public JsBridge(SimpleWebViewAC activity) {
		this.activity = activity;
	}
	
	
	/**
	 * 提供给js调用
	 */
	@JavascriptInterface
	public void  callOnAndroid(String telNum) {
		activity.handler3.post(new CallRunnable(this, telNum));
	}
	
	/**
	 * 打开微聊窗口
	 * 
	 */
	@JavascriptInterface
	public void  openWengwengOnAndroid(String userId) {
		activity.handler3.post(new OpenChatRunnable(this, userId));
	}
	
	/**
	 * 分享
	 * 
	 */
	@JavascriptInterface
	public void  shareOnAndroid() {
		activity.handler3.post(new ShareRunnable(this));
	}

	/**
	 * 去登陆
	 * 
	 */
	@JavascriptInterface
	public void  toLoginOnAndroid() {
		activity.handler3.post(new LoginPromptRunnable(this));
	}

}
