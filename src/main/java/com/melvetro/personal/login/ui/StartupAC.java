/*
 * Launch screen. onCreate starts location, finds the ad views, creates local tables once, sets up
 * analytics and then routes. A first launch, or a saved version code under 28, goes to LeadAC and
 * finishes. Otherwise the current version code is saved and an announcements request runs with
 * StartupMessageHandler. onDestroy removes the pending StartupSkipRunnable from the shared
 * Handler.
 */
package com.melvetro.personal.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.BaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.main.model.Notice;
import com.melvetro.personal.main.task.AnnouncementsTask;
import com.melvetro.personal.model.AlreadyReadId;
import com.melvetro.personal.model.JobExp;
import com.melvetro.personal.model.StatisticModel;
import com.melvetro.personal.model.UserExp;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.search.model.RecentlySearchRecord;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.tsz.afinal.FinalDb;

/**
 * 
 * <p>
 * 正式启动APP的启动页
 * 
 */
public class StartupAC extends BaseAC {

	/**
	 * Package-private, so same-package helpers built with this activity can reach these views.
	 */
	RelativeLayout adContainer;

	ImageView adImage;
	TextView skipAdText;

	/**
	 * Nulled in onDestroy after its callbacks are removed.
	 */
	Handler handler = new Handler();

	ArrayList<Notice> notices;
	Notice notice;

	private void initViews() {
		adContainer = (RelativeLayout) findViewById(R.id.ac_sp_ad_bg_rl);
		adImage = (ImageView) findViewById(R.id.ac_sp_ad_iv);
		skipAdText = (TextView) findViewById(R.id.ac_sp_jump_ad_tv);
	}

	StartupSkipRunnable delayedTask = new StartupSkipRunnable(this);

	private void fetchNotice(int startIndex, int maxSize) {
		// Passes four string arguments: the saved token (or the literal fallback "token"), the
		// start index, the size, and a fixed "2".
		new AnnouncementsTask(this, new StartupMessageHandler(this)).execute(
				mPrefer.getString("last_login_suc_token", "token"),
				startIndex + "", maxSize + "", "2");
	}

	private void initDb() {
		FinalDb db = mApp.getDb();

		// 检查本地是否存在UserInfo对应的表，要是没有的话就创建表
		db.checkTableExist(UserInfo.class);
		db.checkTableExist(UserExp.class);
		db.checkTableExist(AlreadyReadId.class);
		db.checkTableExist(RecentlySearchRecord.class);
		db.checkTableExist(JobExp.class);
		db.checkTableExist(StatisticModel.class);
	}

	final void goToNextPage() {
		Tools.judgeGoToWhere(this, mApp, mPrefer);
	}

	private void routeAfterLaunch() {
		Intent intent = null;
		boolean isFirstEnterApp = mPrefer.getBoolean(
				"is_the_first_enter_the_app", true);
		// A missing flag counts as a first launch and gives LeadAC action 0. A missing version
		// code reads as 1, which is under 28, so it gives action 1.
		if (isFirstEnterApp) {
			intent = new Intent(this, LeadAC.class);
			intent.putExtra("action", 0);
		} else {
			int lastSaveVersionCode = mPrefer.getInt(
					"last_save_version_code", 1);
			if (lastSaveVersionCode < 28) {
				intent = new Intent(this, LeadAC.class);
				intent.putExtra("action", 1);
			}
		}
		if (null != intent) {
			startActivity(intent);
			finish();
		} else {
			// The version code is stored only on this path; routing to LeadAC leaves it unchanged.
			mPrefer.edit()
					.putInt("last_save_version_code",
							Tools.getVersionCode(this)).commit();

			fetchDefaultNotice();
		}
	}

	private void fetchDefaultNotice() {
		fetchNotice(0, 0);
	}

	private void initAnalytics() {
		// 设置调试模式
		MobclickAgent.setDebugMode(false);

		// 关闭SDK自动进行的Activity页面统计
		MobclickAgent.openActivityDurationTrack(false);

		// 用onlineParams参数值更新本地的参数值
		MobclickAgent.updateOnlineConfig(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtils.v("DBG10", "startupAC onCreate begin");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_startup_v28);

		mApp.initLocation();

		mApp.locationUtils.start();
		initViews();

		// The flag is cleared only after initDb returns, so if initDb throws, the tables are
		// checked again on the next launch.
		if (mPrefer.getBoolean("is_need_init_db_common_user_table", true)) {
			LogUtils.v("DBG10",
					"需要初始化常用表，StartupAC中初始化常用表开始");
			initDb();
			mPrefer.edit()
					.putBoolean("is_need_init_db_common_user_table", false)
					.commit();
		}

		initAnalytics();

		routeAfterLaunch();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removing delayedTask keeps it from running after the activity is gone.
		if (null != handler && null != delayedTask) {
			handler.removeCallbacks(delayedTask);
			handler = null;
		}
	}

}
