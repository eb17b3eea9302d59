/*
 * Shows a pushed activity page in a WebView, fetching the activity record by the "activeId" intent
 * extra. onCreate sets the layout and calls loadActive, which either shows a failure title bar or
 * starts an ActivityDetailTask whose result goes to a PushWebViewHandler holding this activity.
 * The package-visible fields active, url, shareUrl and sharePicUrl are read by initWebView,
 * setupShare and loadUrl. initWebView, bindListeners and loadUrl must run in that order, because
 * the later two use the views that initWebView assigns. ShareSDK sharing is set up only when
 * shareUrl is non-empty, and shareEnabled ties that start to the stop in onDestroy.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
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
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.login.ui.StartupAC;
import com.melvetro.personal.main.task.ActivityDetailTask;
import com.melvetro.personal.model.Active;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

public class PushWebViewAC extends ALBWithCallAC {

	Active active;

	String sharePicUrl;
	
	String shareUrl;
	private TitleBar head;
	ProgressBar loadingBar;
	private WebView webView;
	String url;

	// Share
	private boolean shareEnabled;
	private OnekeyShare shareMenu;
	private Handler handler2 = new Handler();

	private void loadActive()
	{
		String activeId = getIntent().getStringExtra("activeId");
		// A missing or empty id never reaches the task: this branch only builds a title bar with a
		// back icon, and no page is loaded.
		if (TextUtils.isEmpty(activeId))
		{
			showLoadFailedHead();
		}
		else
		{
			// The loading dialog goes up before the task starts, so progress shows while the
			// detail request runs.
			LoadingDialogManager.getInstance().show(PushWebViewAC.this,
					getString(R.string.pdm_get_active_info), false);
			// The task receives the current user token first and the activity id second.
			new ActivityDetailTask(this, new PushWebViewHandler(this)).execute(new String[] {Tools.getCurrentUserToken(this), activeId });
		}
	}
	
	final void showLoadFailedHead()
	{
		// Only the left back icon is enabled; the right icon and the right text are switched off
		// with 0 resources.
		head = TitleBar.create(findViewById(R.id.ac_swv_head),
				"活动加载失败", true, R.drawable.ic_head_back, false, 0, false, 0);
		head.setLeftIconListener(new PushBackClickListener(PushWebViewAC.this));
	}

	final void initWebView() {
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
		// active must be non-null before this method runs, since both title branches call
		// active.getTitle().
		if (TextUtils.isEmpty(shareUrl))
		{
			head = TitleBar.create(headTemp,
					active.getTitle(), true, R.drawable.ic_head_back, false, 0,
					false, 0);
		}
		else
		{
			head = TitleBar.create(headTemp,
					active.getTitle(), true, R.drawable.ic_head_back, true, R.drawable.ic_active_share,
					false, 0);
			
			// The SDK is initialised before setupShare builds the menu, and shareEnabled records
			// this so onDestroy stops the SDK only when it was started.
			ShareSDK.initSDK(this);
			setupShare();
			shareEnabled = true;
			// Page script can reach the bridge under either name, and each name is backed by its
			// own instance.
			webView.addJavascriptInterface(new PushWebViewRef(this), "jsOnAndroidForShare");
			webView.addJavascriptInterface(new PushWebViewRef(this), "jsOnAndroid");
		}
	}

	final void bindListeners() {
		// head and webView are assigned by initWebView, so calling this first would throw a
		// NullPointerException.
		head.setLeftIconListener(new PushConfirmClickListener(PushWebViewAC.this));
		head.setRightIconListener(new PushLoginClickListener(PushWebViewAC.this));
		webView.setWebViewClient(new PushWebViewClient(PushWebViewAC.this));
		webView.setWebChromeClient(new PushWebChromeClient(PushWebViewAC.this));
	}

	final void loadUrl() {
		LogUtils.v("YXD5", "Url = " + url);
		webView.loadUrl(url);
	}
	
	private void setupShare()
	{
		String url = shareUrl.replace("@o", Tools.getCurrentUserOpenId(this))
				.replace("@s", "other");
		String title = active.getTitle();
		String content = active.getContent();
		String sharePicUrl = this.sharePicUrl;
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
		shareMenu.setShareContentCustomizeCallback(new PushShareCustomizer(this, title, content, shareUrl,
				sharePicUrl));
		// 自定义分享结果监听器
		shareMenu.setCallback(new ShareActionListener2(this));
	}

	public void initHandler() {
		// shareMenu is set only by setupShare, so this needs the share branch of initWebView to
		// have run first.
		shareMenu.show(this);
	}

	@Override
	public void onBackPressed() {
		// The check needs this activity still listed as the only tracked one, so it runs before
		// super finishes the activity.
		returnToStartup();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_simple_web_view);
		loadActive();
	}

	@Override
	protected void onDestroy() {
		if (shareEnabled)
			ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	final void returnToStartup() {
		// The startup screen is launched only when this is the sole tracked activity; NEW_TASK
		// with CLEAR_TASK starts it in a fresh task and clears the earlier ones.
		if (mApp.activities != null && mApp.activities.size() == 1
				&& mApp.activities.contains(this)) {
			Intent intent = new Intent(PushWebViewAC.this,
					StartupAC.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
	}
}
