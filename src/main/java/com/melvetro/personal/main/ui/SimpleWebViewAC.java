/*
 * Shows one of several web pages in a WebView, chosen by the integer "type" intent extra. onCreate
 * maps that type to a URL and a title resource, then runs initWebView, bindListeners and loadUrl
 * in that order, since each step uses fields set by the one before. titleResId doubles as a mode
 * switch: 0 gives an app-name title, and -1 gives a title from the "title" extra with optional
 * sharing. A few specific resources add a right-text button or a script bridge. ShareSDK sharing
 * is configured from intent extras only in the -1 mode, and shareEnabled ties the SDK start to the
 * stop in onDestroy.
 */
package com.melvetro.personal.main.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.melvetro.personal.ALBWithCallAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

public class SimpleWebViewAC extends ALBWithCallAC {

	TitleBar head;
	WebView webView;
	ProgressBar loadingBar;
	/**
	 * Holds a title resource, or one of the sentinels 0 and -1 that initWebView reads as modes.
	 */
	int titleResId;
	String placeholder = "";
	private String url;

	// Share
	private boolean shareEnabled;
	private OnekeyShare shareMenu;
	Handler handler3 = new Handler();

	private void initWebView() {
		webView = (WebView) findViewById(R.id.ac_swv_content_wv);
		loadingBar = (ProgressBar) findViewById(R.id.ac_swv_loading_pb);
		WebSettings wSet = webView.getSettings();
		wSet.setUseWideViewPort(true);
		wSet.setLoadWithOverviewMode(true);
		wSet.setBuiltInZoomControls(true);
		wSet.setSupportZoom(true);
		wSet.setBlockNetworkImage(false);
		wSet.setBlockNetworkLoads(false);
		wSet.setDomStorageEnabled(true);
		wSet.setAllowFileAccess(false);
		wSet.setJavaScriptEnabled(true);
		wSet.setJavaScriptCanOpenWindowsAutomatically(true);
		wSet.setLoadsImagesAutomatically(true);

		View headTemp = findViewById(R.id.ac_swv_head);
		// Type 6, and any type not listed in the switch, arrive here with titleResId still 0, so
		// the bar shows the app name.
		if (titleResId == 0) {
			head = TitleBar.create(headTemp, R.string.app_name, true,
					R.drawable.ic_head_back, false, 0, false, 0);
		} else if (titleResId == -1) {
			// Type 12 lands here. Sharing is turned on only when the "shareUrl" extra is
			// non-empty, which setupShare relies on because it calls replace on that extra.
			if (TextUtils.isEmpty(getIntent().getStringExtra("shareUrl"))) {
				head = TitleBar.create(headTemp,
						getIntent().getStringExtra("title"), true,
						R.drawable.ic_head_back, false, 0, false, 0);
			} else {
				head = TitleBar.create(headTemp,
						getIntent().getStringExtra("title"), true,
						R.drawable.ic_head_back, true,
						R.drawable.ic_active_share, false, 0);
				// The SDK start, the menu build and the flag are set together, so onDestroy stops
				// only what was actually started.
				ShareSDK.initSDK(this);
				setupShare();
				shareEnabled = true;
				webView.addJavascriptInterface(new JsBridge(this),
						"jsOnAndroidForShare");
				webView.addJavascriptInterface(new JsBridge(this),
						"jsOnAndroid");
			}
		} else if (titleResId == R.string.useful_point_shop) {
			// The point shop gets a right text button labelled my_useful_point, and bindListeners
			// attaches PointShopClickListener to it.
			head = TitleBar.create(headTemp, R.string.useful_point_shop, true,
					R.drawable.ic_head_back, false, 0, true,
					R.string.my_useful_point);
		} else if (titleResId == R.string.my_job_status_2_extend_1_str) {
			head = TitleBar.create(headTemp, titleResId, true,
					R.drawable.ic_head_back, false, 0, false, 0);
			// This page registers only the jsOnAndroid bridge and has no share menu.
			webView.addJavascriptInterface(new JsBridge(this),
					"jsOnAndroid");
		} else {
			head = TitleBar.create(headTemp, titleResId, true,
					R.drawable.ic_head_back, false, 0, false, 0);
		}
	}

	private void bindListeners() {
		// head and webView must already be assigned by initWebView. The right icon and right text
		// listeners are attached in every mode.
		head.setLeftIconListener(new WebBackClickListener(
				SimpleWebViewAC.this));
		head.setRightIconListener(new WebLoginClickListener(
				SimpleWebViewAC.this));
		head.setRightTextListener(new PointShopClickListener(
				SimpleWebViewAC.this));
		webView.setWebViewClient(new SimpleWebViewClient(SimpleWebViewAC.this));
		webView.setWebChromeClient(new SimpleWebChromeClient(
				SimpleWebViewAC.this));
	}

	private void loadUrl() {
		LogUtils.v("YXD5", "Url = " + url);
		webView.loadUrl(url);
	}

	private void setupShare() {
		String shareUrl = getIntent().getStringExtra("shareUrl");
		String url = shareUrl.replace("@o", Tools.getCurrentUserOpenId(this))
				.replace("@s", "other");
		String title = getIntent().getStringExtra("title");
		String content = getIntent().getStringExtra("content");
		String sharePicUrl = getIntent().getStringExtra("sharePicUrl");
		LogUtils.v("YXD6", "sharePicUrl = " + sharePicUrl);

		// 初始化一个OnekeyShare对象
		shareMenu = new OnekeyShare();
		shareMenu.disableSSOWhenAuthorize();
		shareMenu.setTitle(title);
		shareMenu.setText(content);
		shareMenu.setComment("");
		shareMenu.setSite(getString(R.string.app_name));
		shareMenu.setTitleUrl(url);
		shareMenu.setUrl(url);
		shareMenu.setSiteUrl(url);
		shareMenu.setShareContentCustomizeCallback(new SimpleShareCustomizer(
				this, title, content, shareUrl, sharePicUrl));
		// 自定义分享结果监听器
		shareMenu.setCallback(new ShareActionListener3(this));
	}

	public void initHandler() {
		// shareMenu exists only after setupShare ran in the -1 mode with a non-empty "shareUrl"
		// extra.
		shareMenu.show(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_simple_web_view);
		// Without a "type" extra, the default 4 opens the about page.
		int type = getIntent().getIntExtra("type", 4);
		switch (type) {
		case 0:
			// %1$s is replaced by the current user's open id, read through mPrefer.
			url = String.format(
					"http://app.example:8083/saturn/mercury/html5/getUserLevel?openid=%1$s",
					Tools.getCurrentUserOpenId(mPrefer));
			titleResId = R.string.level_rights;
			break;
		case 1:
			url = "http://app.example:8083/saturn/mercury/html5/levelrule";
			titleResId = R.string.exp_rules;
			break;
		case 2:
			url = "http://app.example/phone/cjwt.jsp";
			titleResId = R.string.common_question;
			break;
		case 3:
			url = "http://app.example/phone/cjwt.jsp";
			titleResId = R.string.operation_help;
			break;
		case 4:
			url = "http://app.example/phone/gy.jsp";
			titleResId = R.string.about_mifeng;
			break;
		case 5:
			// Types 5, 6 and 9 to 14 take the URL from the "url" extra, so the caller must supply
			// it for those types.
			url = getIntent().getStringExtra("url");
			titleResId = R.string.mifeng_navigation;
			LogUtils.v("YXD10", "url = " + url);
			break;
		case 6:
			url = getIntent().getStringExtra("url");
			titleResId = 0;
			LogUtils.v("YXD10", "url = " + url);
			break;
		case 7:
			url = "http://app.example/phone/rank.html";
			titleResId = R.string.my_ranking;
			LogUtils.v("YXD10", "url = " + url);
			break;
		case 8:
			url = "http://app.example/phone/jfdh.jsp";
			titleResId = R.string.useful_point_shop;
			LogUtils.v("YXD10", "url = " + url);
			break;
		case 9:
			url = getIntent().getStringExtra("url");
			titleResId = R.string.sign_result;
			LogUtils.v("YXD10", "url = " + url);
			// Result code 156 is set up front, so the caller receives it whenever this screen
			// closes, unless a later setResult replaces it.
			setResult(156);
			break;
		case 10:
			url = getIntent().getStringExtra("url");
			titleResId = R.string.sign_record;
			LogUtils.v("YXD10", "url = " + url);
			break;
		case 11:
			url = getIntent().getStringExtra("url");
			titleResId = R.string.my_job_status_2_extend_1_str;
			LogUtils.v("YXD10", "url = " + url);
			break;
		case 12:
			url = getIntent().getStringExtra("url");
			titleResId = -1;
			LogUtils.v("YXD10", "url = " + url);
			break;
		case 13: //诚信体系
			url = getIntent().getStringExtra("url");
			titleResId = R.string.sincerity_system;
			LogUtils.v("YXD10", "url = " + url);
			break;
		case 14:
			url = getIntent().getStringExtra("url");
			titleResId = R.string.t_coin_shopping_mall;
			LogUtils.v("YXD10", "url = " + url);
			break;
		}
		// Any other type leaves url null and titleResId 0. Listeners are bound before loadUrl so
		// the custom WebViewClient and WebChromeClient are in place for the first load.
		initWebView();
		bindListeners();
		loadUrl();
	}

	@Override
	protected void onDestroy() {
		if (shareEnabled)
			ShareSDK.stopSDK(this);
		super.onDestroy();
	}
}
