/*
 * Runs the settings screen: onCreate reads the current free status from the intent, starts an
 * asynchronous version check, finds and wires the views, then fills in the version text, switch
 * state and share panel. Row clicks go through one onClick switch on view id. A switch change
 * leads to saveFreeStatus, whose SetFreeStatusHandler commits the new status only on success and
 * otherwise resets the switch. VersionCheckHandler fills the package-visible update fields and
 * unlocks the version row.
 */
package com.melvetro.personal.set.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.SwitchView;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.download.CheckUpdateTask;
import com.melvetro.personal.main.ui.SimpleWebViewAC;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class SetAC extends AfterLoginBaseAC implements View.OnClickListener {

	private TitleBar headBar;

	private SwitchView radarSwitch;

	private RelativeLayout modifyPwdRow;

	private RelativeLayout cqRow;

	private RelativeLayout ohRow;

	private RelativeLayout amRow;
	
	private RelativeLayout feedbackRow;

	RelativeLayout versionRow;

	TextView versionText;

	private RelativeLayout cacheRow;

	private RelativeLayout shareRow;

	private Button logoutButton;

	/**
	 * Last confirmed status, "0" or "1" as read by updateSwitchState; set from the intent in
	 * onCreate and afterwards only by SetFreeStatusHandler on success.
	 */
	String freeStatus;

	/**
	 * newestVersion, forceVersion, apkUrl and updateContent keep their defaults until
	 * VersionCheckHandler receives what 0.
	 */
	int newestVersion;

	int forceVersion;

	String apkUrl;

	String updateContent;

	/**
	 * This build's version code, compared with newestVersion to decide whether to show the update
	 * label.
	 */
	int versionCode;

	/**
	 * Built once by prepareShare and reused by every share click.
	 */
	private OnekeyShare shareKit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_set);

		// May be null when the extra is absent; updateSwitchState then leaves the switch
		// untouched.
		freeStatus = getIntent().getStringExtra("freestatus");
		
		// The SDK is initialised here, ahead of prepareShare, which builds the OnekeyShare panel.
		ShareSDK.initSDK(this);

		checkVersion();

		initViews();

		bindListeners();

		setVersionInfo();

	}

	private void initViews() {

		headBar = TitleBar.create(findViewById(R.id.ac_set_head),
				R.string.menu_set, true, R.drawable.ic_head_back, false, 0,
				false, 0);

		radarSwitch = (SwitchView) findViewById(R.id.ac_set_radar_sv);

		modifyPwdRow = (RelativeLayout) findViewById(R.id.ac_set_mp_rl);

		cqRow = (RelativeLayout) findViewById(R.id.ac_set_cq_rl);

		ohRow = (RelativeLayout) findViewById(R.id.ac_set_oh_rl);

		amRow = (RelativeLayout) findViewById(R.id.ac_set_am_rl);

		versionRow = (RelativeLayout) findViewById(R.id.ac_set_vu_rl);

		versionText = (TextView) findViewById(R.id.ac_set_vu_cur_version_tv);

		cacheRow = (RelativeLayout) findViewById(R.id.ac_set_cc_rl);

		logoutButton = (Button) findViewById(R.id.ac_set_login_out_btn);

		shareRow = (RelativeLayout) findViewById(R.id.ac_set_sa_rl);
		
		feedbackRow = (RelativeLayout) findViewById(R.id.ac_set_fb_rl);

	}

	private void bindListeners() {

		headBar.setLeftIconListener(new SetBackListener(this));

		modifyPwdRow.setOnClickListener(this);

		cqRow.setOnClickListener(this);

		ohRow.setOnClickListener(this);

		amRow.setOnClickListener(this);

		// setOnClickListener makes a view clickable, so the setClickable(false) below must come
		// after it; only VersionCheckHandler turns the row clickable again.
		versionRow.setOnClickListener(this);

		// 在获取版本更新信息完成前设置为不可点击
		versionRow.setClickable(false);

		cacheRow.setOnClickListener(this);

		logoutButton.setOnClickListener(this);

		shareRow.setOnClickListener(this);
		
		feedbackRow.setOnClickListener(this);

		radarSwitch.setOnSwitchStateChangeListener(new SetOptionListener(this));

	}

	/**
	 * Sends the requested status to the server without touching freeStatus; the handler carries
	 * the value to commit if the request succeeds.
	 */
	final void saveFreeStatus(String freeStatus) {

		Tools.saveStatisticData(this, mApp.getDb(), "我的", "设置", "推送开关", "", "", "");

		// Columns and values are parallel lists matched by index: id with the resume id, openId
		// with the open id, isfree with the new status.
		ArrayList<String> columnsList = new ArrayList<String>();

		columnsList.add("id");

		columnsList.add("openId");

		columnsList.add("isfree");

		ArrayList<String> valuesList = new ArrayList<String>();

		valuesList.add(Tools.getCurrentUserResumeId(mPrefer));

		valuesList.add(Tools.getCurrentUserOpenId(mPrefer));

		valuesList.add(freeStatus);

		Tools.saveUserInfo(
				columnsList,
				valuesList,
				this,
				new SetFreeStatusHandler(this, freeStatus),
				Tools.getCurrentUserToken(mPrefer));

	}

	final void updateLocalUserInfo(String freeStatus) {

		// 转义单引号，避免拼接出错误的查询条件
		String openId = String.valueOf(Tools.getCurrentUserOpenId(mPrefer)).replace("'", "''");

		// With the quote doubling above, an open id of a'b gives the condition openId = 'a''b';
		// String.valueOf turns a null id into the text null.
		String where = "openId = '" + openId + "'";

		FinalDb db = mApp.getDb();
		List<UserInfo> list = db.findAllByWhere(UserInfo.class, where);
		// Only the first matching row is changed; when nothing matches, nothing is written.
		if (list != null && list.size() > 0) {

			UserInfo tempUserInfo = list.get(0);

			tempUserInfo.setIsFree(freeStatus);

			LogUtils.d("YXD10", tempUserInfo.toString());

			db.update(tempUserInfo, where);
		}

	}

	private void setVersionInfo() {

		versionText.setText(Tools.getVersionName(this));

		updateSwitchState();

		prepareShare();
	}

	/**
	 * Maps status "1" to switch state 0 and "0" to state 1; any other value, null included, leaves
	 * the switch as it is. SetFreeStatusHandler calls this on failure to move the switch back to
	 * the last confirmed status.
	 */
	final void updateSwitchState() {

		if ("1".equals(freeStatus)) {
			radarSwitch.setState(0);
		} else if ("0".equals(freeStatus)) {
			radarSwitch.setState(1);
		}
	}

	private void showClearCacheDialog() {

		final TwoButtonDialog dialog = new TwoButtonDialog(this,
				getString(R.string.clear_cache),
				getString(R.string.is_sure_clear_pic_cache), 1);

		dialog.setConfirmTextId(R.string.clear_cache);

		dialog.setConfirmListener(new ClearCacheListener(this, dialog));

		dialog.show();

	}

	private void checkVersion() {
		// Stored before the task starts so VersionCheckHandler can compare against it.
		versionCode = Tools.getVersionCode(this);

		CheckUpdateTask task = new CheckUpdateTask(this, new VersionCheckHandler(
				this));

		task.execute(Tools.getCurrentUserToken(mPrefer));
	}

	private void prepareShare() {

		String text = getString(R.string.share_app_content_text);

		// The link-appended text and the plain text are both passed to ShareCustomizeCallback.
		String SINA_WEIBO_SHARE_TEXT = text + " " + "http://a.app.qq.com/o/simple.jsp?pkgname=com.melvetro.personal";
		LogUtils.v("WLL", "SHARE_URL = http://a.app.qq.com/o/simple.jsp?pkgname=com.melvetro.personal");
		LogUtils.v("WLL", "SINA_WEIBO_SHARE_TEXT = " + SINA_WEIBO_SHARE_TEXT);

		shareKit = new OnekeyShare();

		shareKit.disableSSOWhenAuthorize();

		shareKit.setTitle(getString(R.string.share_app_title));

		shareKit.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.melvetro.personal");

		shareKit.setText(text);

		shareKit.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.melvetro.personal");

		shareKit.setComment("");

		shareKit.setSite(getString(R.string.app_name));

		shareKit.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.melvetro.personal");

		shareKit.setShareContentCustomizeCallback(new ShareCustomizeCallback(
				this, SINA_WEIBO_SHARE_TEXT, text));

		shareKit.setCallback(new ShareActionListener(this));

	}

	private void showShare() {
		// Depends on prepareShare having run during onCreate; shareKit is null before that.
		shareKit.show(this);
	}

	private void logout() {

		ChatLoginHelper.logout(this, mApp);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.ac_set_mp_rl:
			startActivity(new Intent(this, ModifyPwdAC.class));

			break;

		case R.id.ac_set_cq_rl:

			// The three web rows all open SimpleWebViewAC, told apart only by the type extra 2, 3
			// or 4.
			Intent intentProblem = new Intent(this, SimpleWebViewAC.class);
			intentProblem.putExtra("type", 2);
			startActivity(intentProblem);

			break;

		case R.id.ac_set_oh_rl:

			Intent intentAboutUs = new Intent(this, SimpleWebViewAC.class);
			intentAboutUs.putExtra("type", 3);
			startActivity(intentAboutUs);

			break;

		case R.id.ac_set_am_rl:

			Intent intentAgreement = new Intent(this, SimpleWebViewAC.class);
			intentAgreement.putExtra("type", 4);
			startActivity(intentAgreement);

			break;

		case R.id.ac_set_fb_rl:

			// Feedback, share and logout each save a statistics event before their action.
			Tools.saveStatisticData(this, mApp.getDb(), "我的", "设置", "意见反馈", "", "", "");

			startActivity(new Intent(this, AdviceAC.class));

			break;
			
		case R.id.ac_set_sa_rl:
			
			Tools.saveStatisticData(this, mApp.getDb(), "我的", "设置", 
					"邀请/分享点击", "", "",	"");
			
			showShare();

			break;

		case R.id.ac_set_cc_rl:

			showClearCacheDialog();

			break;

		case R.id.ac_set_vu_rl:

			// Uses the update fields VersionCheckHandler stored; the row becomes clickable only
			// after they are set.
			Tools.judgeWhetherUpdateVersion(this, apkUrl, updateContent,
					newestVersion, forceVersion,false);

			break;

		case R.id.ac_set_login_out_btn:

			Tools.saveStatisticData(this, mApp.getDb(), "我的", "设置", "退出登录", "", "", "");

			logout();

			break;
		}

	}
}
