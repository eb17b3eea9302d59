/*
 * Shows one web page in a WebView with a title bar and a progress bar. onCreate reads the "from"
 * extra to choose the address and title. It then builds the views, attaches listeners and loads
 * the page, in that order because bindListeners needs the views that initViews creates. For "from"
 * 0, back goes through Tools.judgeGoToWhere instead of a plain back.
 */
package com.melvetro.personal.login.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.melvetro.personal.BaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

/**
 * <p>
 * 登录注册页面之前显示一些网页的Activity，如用户条款
 * 
 */
public class SimpleWebViewBeforeLoginAC extends BaseAC {

	// 0表示普通URL的WebView，1表示用户条款
	int fromType = 0;

	/**
	 * Set in onCreate; it stays null when "from" is neither 0 nor 1.
	 */
	private String url;

	private WebView webView;
	ProgressBar loadingBar;

	private TitleBar titleBar;

	/**
	 * A value of 0 means the title falls back to app_name.
	 */
	private int titleResId;

	private void initViews() {
		webView = (WebView) findViewById(R.id.ac_swv_content_wv);
		loadingBar = (ProgressBar) findViewById(R.id.ac_swv_loading_pb);

		// 设置WebView可以使用缩放功能
		WebSettings webSettings = webView.getSettings();

		// 设置使支持viewport
		webSettings.setUseWideViewPort(true);
		// 是否使用overview mode加载页面
		webSettings.setLoadWithOverviewMode(true);
		// 设置是否支持手动控制缩放
		webSettings.setBuiltInZoomControls(true);
		// 设置是否支持缩放手势，如双击放大，双击缩小
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setBlockNetworkLoads(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true);

		View titleBarHead = findViewById(R.id.ac_swv_head);
		// The two calls differ only in the title. A titleResId of 0, as for "from" 0 or an unknown
		// value, uses app_name.
		if (0 == titleResId) {
			titleBar = TitleBar.create(titleBarHead, R.string.app_name, true,
					R.drawable.ic_head_back, false, 0, false, 0);
		} else {
			titleBar = TitleBar.create(titleBarHead, titleResId, true,
					R.drawable.ic_head_back, false, 0, false, 0);
		}
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new SimpleWebViewBeforeLoginBackListener(
				this));

		webView.setWebViewClient(new SimpleWebViewBeforeLoginWebViewClient(this));
		webView.setWebChromeClient(new SimpleWebViewBeforeLoginChromeClient(
				this));
	}

	private void loadPage() {
		LogUtils.v("DBG14", "SimpleWebViewBeforeLoginAC url = " + url);

		webView.loadUrl(url);
	}

	final void goToNextPage() {
		Tools.judgeGoToWhere(this, mApp, mPrefer);
	}

	@Override
	public void onBackPressed() {
		// For "from" 0, back is replaced by the same routing as goToNextPage; for "from" 1, back
		// simply closes the page.
		if (0 == fromType) {
			goToNextPage();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_simple_web_view);

		// A missing extra defaults to 0, which takes the URL from the "url" extra.
		fromType = getIntent().getIntExtra("from", 0);

		switch (fromType) {
		case 0:
			url = getIntent().getStringExtra("url");
			titleResId = 0;
			break;
		case 1:
			url = "http://www.recruit.example/phone/tk.jsp";
			titleResId = R.string.user_agreement;
			break;
		default:
			break;
		}

		initViews();
		bindListeners();
		loadPage();
	}

}
