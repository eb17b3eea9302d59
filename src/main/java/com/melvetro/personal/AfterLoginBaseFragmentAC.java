/*
 * Gives fragment-based screens the same bookkeeping as BaseAC. On create each instance joins the
 * head of both global activity lists, on destroy it leaves both, and pause and resume are reported
 * to MobclickAgent. onStop and onResume together detect app-wide background and foreground
 * switches through a static flag and send a "back" or "front" message over WebSocketTool on each
 * switch.
 */
package com.melvetro.personal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.tool.WebSocketTool;
import com.umeng.analytics.MobclickAgent;

/**
 * After Login Base Fragment ATY.
 * 
 */
public class AfterLoginBaseFragmentAC extends FragmentActivity {

	/** global app. */
	public GlobalApp app;

	/** sharedpreferences . */
	public SharedPreferences prefer;
	
	/**
	 * Shared by every instance of this class and its subclasses, but separate from BaseAC's flag;
	 * it starts true, so the first resume after launch sends no "front" message.
	 */
	private static boolean appOnForeground = true;

	/**
	 * Base注册activity.
	 */
	private void registerActivity() {
		GlobalApp.getInstance().activities.addFirst(this);
		app = (GlobalApp) getApplication();
		prefer = app.getPrefs();
		GlobalApp.getInstance().tempActivities.addFirst(this);
	}

	/**
	 * Base销毁activity.
	 */
	private void unregisterActivity() {
		boolean removeFlag = GlobalApp.getInstance().activities.remove(this);
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " REMOVE = " + removeFlag);
		removeFlag = GlobalApp.getInstance().tempActivities.remove(this);
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " REMOVE = " + removeFlag);
	}

	private void reportResume() {
		MobclickAgent.onResume(this);
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " onResume ");
	}

	private void reportPause() {
		MobclickAgent.onPause(this);
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " onPause ");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerActivity();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterActivity();
	}

	@Override
	protected void onPause() {
		super.onPause();
		reportPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		reportResume();
		// Fires only after an onStop set the flag false, so a resume that follows a plain screen
		// change inside the app sends nothing.
		if (!appOnForeground) {
			LogUtils.v("YXD27", "app 从后台唤醒，进入前台");
			appOnForeground = true;
			// 上传 app 前后台切换状态
			WebSocketTool.sendMsg(Tools.createWSMsg(this, "add", "sender", "front"));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " onStart ");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " onStop ");
		// When another screen of the app is still in front, the flag stays true and no "back"
		// message is sent.
		if (!Tools.isAppOnForeground(this)) {
			// 退入到后台以后将发送退入后台标志
			appOnForeground = false;
			LogUtils.v("YXD27", "app 进入后台");
			WebSocketTool.sendMsg(Tools.createWSMsg(this, "add", "sender", "back"));
		}
		else {
			LogUtils.v("YXD27", "app 未进入后台");
		}
	}
}
